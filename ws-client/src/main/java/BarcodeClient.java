/*
 * Opens a window that loads a barcode web service's WSDL, gets a JAX-WS proxy for it and shows the
 * image returned by one createBarcode call. main queues construction on the event thread, and the
 * constructor builds the label before the remote call so the result has somewhere to go.
 */
import com.peltanor.rbarcode.ws.BarcodeWS;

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

public class BarcodeClient extends JFrame {
    private JLabel jlabel;

    public BarcodeClient(String[] args) {
        setTitle("Barcode web service client");
        setPreferredSize(new Dimension(400,400));
        initComponents();

        try {
            System.setProperty("com.sun.xml.ws.transport.http.client.HttpTransportPipe.dump", "true");

            String server="http://localhost:8080";
            // A first argument replaces the default base, and the service path is appended to it
            // unchanged.
            if( args.length>0 ){
                server=args[0];
            }
            URL url = new URL(server+"/j4lrbarcode/BarcodeWS?wsdl");
            //1st argument service URI
            //2nd argument is service name
            QName qname = new QName("http://ws.rbarcode.peltanor.com/", "BarcodeWS");
            Service service = Service.create(url, qname);
            BarcodeWS barcodeWS = service.getPort(BarcodeWS.class);

            Image result = barcodeWS.createBarcode("CODE128","123456789","A","false","readable text",0,20,1,2,"","","","",20,20);
            jlabel.setIcon( new ImageIcon(result) );

        } catch (Exception ex) {
            // On any failure the label stays empty, yet the frame is still shown.
            ex.printStackTrace();
        }
    }

    private void initComponents() {

        jlabel = new JLabel();

        getContentPane().setLayout(new FlowLayout());

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().add(jlabel);

        pack();
    }

    public static void main(String args[]) {
        // The anonymous Runnable needs a final copy to capture.
        final String[] args2=args;
        EventQueue.invokeLater(new Runnable() { public void run() { new BarcodeClient(args2).setVisible(true); } });
     }
}
