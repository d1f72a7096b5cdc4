/*
 * School server replacement: news and policy.
 */
package schoolserver;

public class NewsApi implements SchoolServer.Module {
    @Override
    public void register(SchoolServer s) {
    }
}
