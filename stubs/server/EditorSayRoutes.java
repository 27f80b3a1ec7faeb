// The editor-say route: the address of the editor-say page, as the app reached this server.
package server;

public class EditorSayRoutes {

    static void register() {
        StubServer.route("home/editor_say", request -> request.fileUrl("editor_say.html"));
    }
}
