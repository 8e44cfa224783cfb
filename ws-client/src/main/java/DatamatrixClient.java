/*
 * Shows in a window a Datamatrix image produced by a remote web service. The constructor, run on
 * the event thread from main, creates the label, resolves the service through its WSDL, calls
 * createBarcode with fixed arguments and sets the returned Image as the label's icon.
 */
import com.peltanor.datamatrix.ws.DatamatrixWS;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class DatamatrixClient extends JFrame {
    private JLabel jlabel;

    public DatamatrixClient(String[] args) {
        setTitle("Datamatrix web service client");
        setPreferredSize(new Dimension(400,400));
        initComponents();

        try {
            // With the JAX-WS reference implementation, this property makes each HTTP request and
            // response be dumped to standard output.
            System.setProperty("com.sun.xml.ws.transport.http.client.HttpTransportPipe.dump", "true");

            String server="http://localhost:8080";
            if( args.length>0 ){
                server=args[0];
            }
            URL url = new URL(server+"/j4ldatamatrix/DatamatrixWS?wsdl");
            //1st argument service URI
            //2nd argument is service name
            QName qname = new QName("http://ws.datamatrix.peltanor.com/", "DatamatrixWS");
            // Fetches the WSDL now; the QName must match the service named in it, or creation
            // fails.
            Service service = Service.create(url, qname);
            DatamatrixWS datamatrixWS = service.getPort(DatamatrixWS.class);

            Image result = datamatrixWS.createBarcode("This is a Datamatrix",false,4,10,"ASCII","C16X16");
            jlabel.setIcon( new ImageIcon(result) );

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() {

        jlabel = new JLabel();

        getContentPane().setLayout(new FlowLayout());

        // Closing the window ends the whole program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().add(jlabel);

        pack();
    }

    public static void main(String args[]) {
        final String[] args2=args;
        EventQueue.invokeLater(new Runnable() { public void run() { new DatamatrixClient(args2).setVisible(true); } });
     }
}
