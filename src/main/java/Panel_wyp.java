/*
 * Strip panel between the inputs and the chart: Wykres fills l_rok, l_czesc and l_kap, and this
 * panel draws them at fixed columns over a background chosen per compounding option.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

class Panel_wyp extends Panel_moj {

  Panel_wyp() {
    font = new Font("TimesRoman", Font.BOLD, 16); 
    l_rok = new String();
    l_czesc = new String();
    l_kap = new String();
  }

  Font font;
  Image tla[] = new Image[Kapital.wyp_tla_img.length];
  String l_rok, l_czesc, l_kap;
	
  void rys_wyn(Graphics g) {
    g.setColor(Kapital.Col_licz);
    g.setFont(font);
    g.drawString( l_rok, Kapital.rok_wyp_px, Kapital.wyp_py);
    g.drawString( l_czesc, Kapital.czesc_wyp_px , Kapital.wyp_py);
    g.drawString( l_kap, Kapital.kap_wyp_px , Kapital.wyp_py);
  }

  public void paint(Graphics graf) {
    rys_wyn(graf);
    flush();
  }

  void  update_wyn() {
    Dimension d = getSize();
    // Redraws only the band from wyp_h above the baseline to 4 px below it, right of rok_wyp_px.
    // With the defaults, that is y 20 to 42.
    update_tlo(Kapital.rok_wyp_px, Kapital.wyp_py+4-Kapital.wyp_h, d.width-Kapital.rok_wyp_px, 4+Kapital.wyp_h);
    rys_wyn(grap);
    grap_2_g(Kapital.rok_wyp_px, Kapital.wyp_py+4-Kapital.wyp_h, d.width-Kapital.rok_wyp_px, 4+Kapital.wyp_h);
  }

  void zmien_tlo(int nr) {
    // The last compounding option has no background of its own and reuses index 0.
    if (nr == Kapital.ciagl_okr) nr = 0;
    tlo = tla[nr];
  }
}
