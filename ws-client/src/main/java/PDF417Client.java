/*
 * Calls a PDF417 web service once and displays the image it returns. main schedules the frame on
 * the event thread; the constructor sets up the label, derives the WSDL address from an optional
 * base argument, obtains a typed port and shows the result as an icon.
 */
import com.peltanor.pdf417.ws.PDF417WS;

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

public class PDF417Client extends JFrame {
    private JLabel jlabel;

    public PDF417Client(String[] args) {
        setTitle("Barcode web service client");
        setPreferredSize(new Dimension(400,400));
        // Must run before the call below, since it creates the label that receives the image.
        initComponents();

        try {
            System.setProperty("com.sun.xml.ws.transport.http.client.HttpTransportPipe.dump", "true");

            String server="http://localhost:8080";
            if( args.length>0 ){
                server=args[0];
            }
            URL url = new URL(server+"/j4lpdf417/PDF417WS?wsdl");
            //1st argument service URI
            //2nd argument is service name
            QName qname = new QName("http://ws.pdf417.peltanor.com/", "PDF417WS");
            Service service = Service.create(url, qname);
            // getPort returns a proxy implementing PDF417WS; its calls become SOAP requests to the
            // service.
            PDF417WS pdf417WS = service.getPort(PDF417WS.class);

            Image result = pdf417WS.createBarcode("This is a PDF417",5,5,10,1,"BYTE",1,8,20);
            jlabel.setIcon( new ImageIcon(result) );

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() {

        jlabel = new JLabel();

        getContentPane().setLayout(new FlowLayout());

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().add(jlabel);

        // Sizes the frame from the 400 by 400 preferred size set in the constructor.
        pack();
    }

    public static void main(String args[]) {
        final String[] args2=args;
        EventQueue.invokeLater(new Runnable() { public void run() { new PDF417Client(args2).setVisible(true); } });
     }
}
