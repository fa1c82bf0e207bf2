// Part of the server stand-in: registers each area's handlers, one per app.api.ApiService call.
package stubs.server;

import java.util.Map;
import java.util.function.Function;

final class Handlers {
    private Handlers() {}

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        AccountHandlers.register(h, s);
        DashboardHandlers.register(h, s);
        FundsHandlers.register(h, s);
        RechargeHandlers.register(h, s);
        MembersHandlers.register(h, s);
        BbpsHandlers.register(h, s);
        AepsHandlers.register(h, s);
        DthHandlers.register(h, s);
        EComHandlers.register(h, s);
    }
}
