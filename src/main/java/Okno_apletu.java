import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Stands in for the applet host, which no longer runs on this Java: gives Kapital its stub and
 * context, calls init() and start() and shows the applet in a window; closing the window stops it
 * and ends the program.
 */
class Okno_apletu implements AppletStub, AppletContext {

  public static void main(String[] args) throws MalformedURLException {
    uruchom();
  }

  static Kapital uruchom() throws MalformedURLException {
    final Kapital aplet = new Kapital();
    Okno_apletu host = new Okno_apletu();
    // The folder or the jar that holds Kapital.class also holds the images.
    host.kod = new URL(Kapital.class.getResource("Kapital.class"), ".");
    // Applet.getCodeBase() and getImage() go through the stub, so it is set before init().
    aplet.setStub(host);
    final Frame okno = new Frame("Kapital");
    // The applet asks for the three panel heights stacked; pack() below sizes the window from
    // this.
    aplet.setPreferredSize(new Dimension(Kapital.dl_pan, Kapital.wys_pan1 + Kapital.wys_pan2 + Kapital.wys_pan3));
    okno.add(aplet);
    aplet.init();
    aplet.start();
    okno.addWindowListener(new WindowAdapter() {
      // stop() comes before destroy(), as in a browser; System.exit then ends the whole process.
      public void windowClosing(WindowEvent e) {
        aplet.stop();
        aplet.destroy();
        System.exit(0);
      }
    });
    // pack() comes after init(), so the window fits the size set above.
    okno.pack();
    okno.setVisible(true);
    return aplet;
  }

  URL kod;

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return kod; }
  public URL getCodeBase() { return kod; }
  /**
   * No parameters exist: every lookup gives null.
   */
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return this; }
  /**
   * The window size comes from pack(); the applet cannot resize it.
   */
  public void appletResize(int width, int height) {}

  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void showDocument(URL url) {}
  public void showDocument(URL url, String target) {}
  public void showStatus(String status) {}
  public void setStream(String key, InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
