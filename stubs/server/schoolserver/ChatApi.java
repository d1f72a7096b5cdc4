/*
 * School server replacement: chat between parents and teachers.
 */
package schoolserver;

public class ChatApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
