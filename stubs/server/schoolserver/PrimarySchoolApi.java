/*
 * School server replacement: the primary-school finder.
 */
package schoolserver;

public class PrimarySchoolApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
