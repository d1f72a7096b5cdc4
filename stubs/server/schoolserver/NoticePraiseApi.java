/*
 * School server replacement: notices and praise.
 */
package schoolserver;

public class NoticePraiseApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
