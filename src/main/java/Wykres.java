/*
 * Draws one stacked-image bar per compounding step, each as tall as the capital after that many
 * steps, scaled so the last bar fills the chart. The set_ methods store an input, rebuild the
 * Panel_wyp labels through update_labels and repaint that panel; the applet repaints the chart
 * itself. The selected bar rok is drawn with the sztabka_pod images.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class Wykres extends Panel_moj  {

  int lata;
  double procenty;
  double wklad;
  int rozklad;
  /**
   * mx/my are margins and gr is the column width. They are recomputed on each paint and read by
   * the applet's mouse handler. rok is the selected bar, 0 to lata-1.
   */
  int mx, my, gr, rok;

  Image sztabka[], sztabka_pod[];

  DecimalFormat dec;
  Panel_wyp wypis;

  int[] dlugosc, wysokosc;

  Wykres(Panel_wyp wypis) {

    this.wypis = wypis;
    rok = 0;
    sztabka = new Image[Kapital.sztab_img.length];
    sztabka_pod = new Image[Kapital.sztab_pod_img.length];

    dlugosc = new int[Kapital.sztab_img.length];
    wysokosc = new int[Kapital.sztab_img.length];
    // Formats 1234.5 as "1.234,50".
    DecimalFormatSymbols symb = new DecimalFormatSymbols();
    symb.setDecimalSeparator(',');
    symb.setGroupingSeparator('.');
    dec = new DecimalFormat("#,##0.00", symb);
    // dec and wypis must be set before the set_ calls, since each one runs update_labels and
    // repaints wypis.
    this.wklad = Kapital.pocz_wklad;
    set_lata(Kapital.pocz_okr);
    set_proc(Kapital.pocz_proc);
    set_wklad(Kapital.pocz_wklad);
  }

  void ustal_dl_wys() {
    for (int i=0; i < sztabka.length; i++) {
      dlugosc[i] = sztabka[i].getWidth(this);
      wysokosc[i] = (int)( sztabka[i].getHeight(this) * Kapital.STOSUN);
      System.out.println(i+" "+ dlugosc[i]+" " + wysokosc[i]);
    }
  }

  /**
   * Fills a column of height wys_graf whose top is y. Whole tiles of the widest fitting image
   * stack up from the bottom, and the tallest image not exceeding the leftover height caps it. For
   * example, 100 px with a 30 px step gives 3 tiles and a 10 px leftover.
   */
  public void rys_slup(int x, int y, int szer_graf, int wys_graf, boolean pierwsza, Graphics screen) {
    int w, h, i;

    // widest bar image that still fits in the column
    for (w=0; w < dlugosc.length && dlugosc[w] <= szer_graf ;w++);
    w--;

    i = wys_graf / wysokosc[w];
    for (int j=1; j<=i; j++) {
      if (pierwsza) screen.drawImage(sztabka_pod[w],x, y + wys_graf - j*wysokosc[w],this);
      else screen.drawImage(sztabka[w],x, y + wys_graf - j*wysokosc[w],this);
    }

    wys_graf -= i * wysokosc[w];

    // remaining height is topped with the tallest smaller image that fits
    for (h=0; h<wysokosc.length && wysokosc[h] <= wys_graf; h++);
    h--;
    if (h<0) return;

    if (pierwsza) {
      // The cap is centred on the column and placed so its bottom lands where one more full tile's
      // bottom would be, since tiles are 1/STOSUN times taller than their step.
      screen.drawImage( sztabka_pod[h], x + (dlugosc[w] - dlugosc[h])/2,(int)(y + wys_graf - wysokosc[h]/Kapital.STOSUN + wysokosc[w]/Kapital.STOSUN - wysokosc[w]), this);
    }
    else  {
      screen.drawImage( sztabka[h], x + (dlugosc[w] - dlugosc[h])/2, (int)(y + wys_graf - wysokosc[h]/Kapital.STOSUN + wysokosc[w]/Kapital.STOSUN - wysokosc[w]) , this);
    }
    return;
  }

  public void paint(Graphics g) {

    if (lata==0) return;
    Dimension d = getSize();
    mx = d.width/20;
    my = d.height/20;
    gr = (d.width - 2*mx) / lata;
    double mnoznik, jednostka, max;

    // max is the last bar's growth factor after lata-1 steps. At 20% yearly over 10 bars that is
    // 1.2^9 ≈ 5.16, so on a 253 px panel (my 12) the last bar is 229 px and the first about 44.
    if (rozklad != Kapital.ciagl_okr)
      max = Math.pow(1 + procenty * 0.01/ Kapital.okr_int[rozklad], lata -1.0);
    else max = Math.pow(Math.E, (0.01 * procenty * (lata-1.0)) );
    jednostka = (d.height - 2*my) / max;
    mnoznik = 1;

    for (int nr=0;nr < lata; nr++) {
      if (nr==rok)
        rys_slup(mx + nr * gr,  d.height - my -(int)(mnoznik*jednostka) ,  gr , (int)(mnoznik*jednostka), true, g);
      else rys_slup(mx + nr * gr,  d.height - my -(int)(mnoznik*jednostka) ,  gr , (int)(mnoznik*jednostka), false, g);
      // The multiplier advances after drawing, so bar nr has factor step^nr, the same as
      // get_wklad(nr).
      if (rozklad != Kapital.ciagl_okr)
        mnoznik *= 1 + 0.01 * procenty / Kapital.okr_int[rozklad] ;
      else mnoznik *= Math.pow(Math.E, 0.01 * procenty);
    }
    g.setClip(0,0,d.width,d.height);
    flush();
  }

  void set_lata(int l) {
    lata = l;
    // A year selected past the new last period moves to the last one.
    if (rok >= lata) rok = lata - 1;
    update_labels();
    wypis.repaint();
  }

  void set_proc(double p) {
    procenty = p;
    update_labels();
    wypis.repaint();
  }

  void set_rozklad(int nr) {
    rozklad = nr;
    wypis.zmien_tlo(nr);
    update_labels();
    wypis.repaint();
  }

  void update_labels() {
    // With several steps per year, rok splits into year and part; with 4, rok 5 shows year 2, part
    // 2. The other options show only rok+1.
    if (rozklad != Kapital.ciagl_okr && rozklad != 0) {
      int c =  rok % Kapital.okr_int[rozklad]  + 1;
      int r =  rok / Kapital.okr_int[rozklad]  + 1;
      wypis.l_rok = String.valueOf(r);
      wypis.l_czesc =  String.valueOf(c);
    }
    else {
      wypis.l_rok = String.valueOf(rok+1);
      wypis.l_czesc = "";                                            
    }
    double kap = get_wklad(rok);
    String kap_str = dec.format(kap);
    // Shorter amounts get 1.5 leading spaces per character below Max_kap_znak: "1.234,50" (8
    // chars) gets 36.
    int przes = (int)( (Kapital.Max_kap_znak - kap_str.length())*1.5) ;
    wypis.l_kap = "";
    for (int j = 0;j<przes; j++)    
      wypis.l_kap += " ";
    wypis.l_kap +=  kap_str;
  }

  void set_rok(int r) {

    // Out-of-range values leave rok unchanged. update_wyn then redraws just the label band instead
    // of the whole panel.
    if (r>=0 && r<lata) rok = r;
    update_labels();
    wypis.update_wyn();                
  }

  void set_wklad(double nowyWklad) {
    wklad = nowyWklad;
    update_labels();
    wypis.repaint();
  }

  double get_wklad(int i) {
    double k;
    // For 1000 at 20% with 4 steps per year, i = 4 gives 1000·1.05^4 ≈ 1215.51; the continuous
    // branch uses e^(0.2·i).
    if (rozklad != Kapital.ciagl_okr)
      k = wklad * Math.pow(1 + procenty * 0.01/ Kapital.okr_int[rozklad], i );
    else k =  wklad * Math.pow(Math.E, (0.01 * procenty * i ));
    return k;
  }
}
