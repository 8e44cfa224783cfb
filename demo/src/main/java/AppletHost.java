import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Does a browser's part for an applet: java AppletHost CLASS [NAME=VALUE ...] starts the applet
 * with these parameters and shows it in a window.
 */
public class AppletHost {

    /**
     * Creates the applet, gives it a stub that answers getParameter from the NAME=VALUE arguments,
     * and calls init and start.
     */
    public static Applet start(String className, String... parameters) throws Exception {
        // Duplicate names keep the last value given.
        final Map<String, String> values = new HashMap<String, String>();
        for (String parameter : parameters) {
            // Only the first '=' splits, so a value may itself contain '='. An argument without
            // '=' gives -1 here, and substring then throws.
            int equals = parameter.indexOf('=');
            values.put(parameter.substring(0, equals), parameter.substring(equals + 1));
        }
        // The class needs an accessible no-argument constructor.
        Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
        // The stub is set before init, so parameters read during init are already available.
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            // There is no page: document base, code base and applet context are all null.
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return values.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();
        return applet;
    }

    public static void main(final String[] args) {
        EventQueue.invokeLater(new Runnable() { public void run() {
            try {
                // args[0] is required. Without it, the exception is caught and printed below and
                // no window opens.
                JFrame frame = new JFrame(args[0]);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(start(args[0], java.util.Arrays.copyOfRange(args, 1, args.length)));
                frame.setSize(400, 300);
                frame.setVisible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } });
    }
}
