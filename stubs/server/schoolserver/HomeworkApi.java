/*
 * School server replacement: homework.
 */
package schoolserver;

public class HomeworkApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
