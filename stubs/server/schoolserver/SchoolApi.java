/*
 * School server replacement: the School tab: identities, registration and approvals.
 */
package schoolserver;

public class SchoolApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
