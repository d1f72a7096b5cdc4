/*
 * School server replacement: the message board.
 */
package schoolserver;

public class DiscussApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
