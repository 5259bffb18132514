// Stand-in for the app's server: one route of the backend stand-in.
package server;

public interface Route {
    Reply handle(Call call);
}
