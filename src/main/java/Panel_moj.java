import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * Panel drawn through an off-screen buffer of its own size: the background tlo goes in first, then
 * the panel's own paint, and the buffer is shown in one piece, so nothing flickers.
 */
class Panel_moj extends Panel {

  Image tlo;
  Image bufor;
  Graphics grap;

  /**
   * A buffer is reused only at the panel's current size; after a resize it is made anew.
   */
  boolean bufor_gotowy() {
    Dimension d = getSize();
    return bufor != null && bufor.getWidth(this) == d.width && bufor.getHeight(this) == d.height;
  }

  // Draws the background into the buffer over this rectangle and clips grap to it.
  void update_tlo(int x, int y, int w, int h) {
    if (!bufor_gotowy()) {
      bufor = createImage(getSize().width, getSize().height);
      grap = bufor.getGraphics();
    }
    grap.setClip(x, y, w, h);
    grap.drawImage(tlo, 0, 0, this);
  }

  // Copies this rectangle of the buffer to the screen.
  void grap_2_g(int x, int y, int w, int h) {
    Graphics g = getGraphics();
    // There are no graphics while the panel is not displayable, and then nothing is drawn.
    if (g == null) return;
    g.clipRect(x, y, w, h);
    g.drawImage(bufor, 0, 0, this);
    g.dispose();
  }

  // Shows the whole buffer; where none is drawn at this size yet, asks for a repaint instead.
  void flush() {
    if (!bufor_gotowy()) {
      repaint();
      return;
    }
    grap_2_g(0, 0, getSize().width, getSize().height);
  }

  /**
   * Replaces the default clear-then-paint: paint() draws into the buffer, never straight to the
   * screen.
   */
  public void update(Graphics g) {
    Dimension d = getSize();
    update_tlo(0, 0, d.width, d.height);
    paint(grap);
  }

  public void paint(Graphics g) {
    flush();
  }
}
