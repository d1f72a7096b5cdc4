/*
 * School server replacement: public-benefit activities and topics.
 */
package schoolserver;

public class CommonwealApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
