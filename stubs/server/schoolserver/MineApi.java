/*
 * School server replacement: the Mine tab: profile, regions and feedback.
 */
package schoolserver;

public class MineApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
