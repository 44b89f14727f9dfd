/*
 * Builds an applet that charts how a deposit grows under compound interest. Three numeric fields
 * (deposit, percentage rate and number of bars) and a compounding Choice sit in the top panel. A
 * label strip below them shows the selected bar's period and capital, and the bottom Wykres draws
 * one bar per compounding step. Every input listener ends in a validate_ method or set_rozklad,
 * which stores the new value in rys and repaints it, while mouse movement over the chart changes
 * the selected bar. init must finish loading all images before rys.ustal_dl_wys reads their sizes.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class Kapital extends Applet  implements KeyListener, ItemListener, MouseMotionListener, FocusListener, AdjustmentListener {

  Panel_moj przyc;
  Panel_wyp wyp;
  Wykres rys;
  Value_moj proc, lat, wklad;
  Choice okres;
  Font font; 

  /**
   * Image file names are resolved against the applet's code base in init.
   */
  static String rys_tlo_img =  "kapital_bottom.gif";
  static String wyp_tlo_img =  "rok_kapital.gif";
  static String przyc_tlo_img =  "kapital_top.gif";
  /**
   * One strip background per compounding option except the last; Panel_wyp.zmien_tlo maps that
   * last index to entry 0.
   */
  static String wyp_tla_img [] = {"rok_kapital.gif","rok_polrocze.gif","rok_kwartal.gif","rok_miesiac.gif"};

  /**
   * Pixel positions of the controls inside the top panel; okres is placed at kap_px/kap_py.
   */
  static int wklad_px = 177, wklad_py = 9;
  static int kap_px = 177, kap_py = 57;
  static int proc_px = 446, proc_py = 9; 
  static int podokr_px = 446, podokr_py = 57;                    
  /**
   * Column x positions and the text baseline in the label strip; Max_kap_znak is the length
   * update_labels pads capital strings against.
   */
  static int rok_wyp_px = 60, czesc_wyp_px = 218, kap_wyp_px = 326, wyp_py = 34, Max_kap_znak = 32 ; 
  static int wyp_h = 18;
  static String okr_str [] = {"Roczna","P\u00f3\u0142roczna","Kwartalna","Miesi\u0119czna","Ci\u0105g\u0142a"};
  /**
   * rys_slup scans these from index 0 and stops at the first image that is too large, so they are
   * expected in increasing size; the _pod variants draw the selected bar.
   */
  static String sztab_pod_img[] = {"16.gif","20.gif","25.gif","30.gif","36.gif","44.gif","52.gif","60.gif","70.gif","80.gif","90.gif"};
  static String sztab_img[] = {"16b.gif","20b.gif","25b.gif","30b.gif","36b.gif","44b.gif","52b.gif","60b.gif","70b.gif","80b.gif","90b.gif"};
  /**
   * Compounding steps per year for each okr_str entry. The 0 at ciagl_okr is never a divisor,
   * because every use of that index takes the exponential branch.
   */
  static int okr_int[] = {1,2,4,12,0};
  static int ciagl_okr = 4;

  /**
   * The three panels are stacked vertically at this shared width, giving 94+54+253 = 401 px in
   * total.
   */
  static int wys_pan1 = 94, wys_pan2 = 54, wys_pan3 =  253, dl_pan = 598;
  
  /**
   * Range, step and start value for the rate field; the next lines give the same for the bar count
   * and the deposit.
   */
  static double Max_proc = 50, Min_proc = 0, co_ile_proc = 0.1, pocz_proc = 20;
  static int Min_okr = 6, Max_okr = 13, pocz_okr = 10, co_ile_okr = 1;
  /**
   * Fraction of a bar image's height used as one stacking step, so tiles overlap: an image 78 px
   * tall steps by 51 px.
   */
  static double STOSUN = 51.0/78.0;
  static double pocz_wklad = 1000, Min_wklad = 100,  Max_wklad = 1000.0*1000.0*1000.0;
  static int co_ile_wklad = 1;
 
  static MediaTracker track;

  public void init() {        
    font = new Font("TimesRoman", Font.PLAIN, 14);
    track = new MediaTracker(this);
    setLayout (null);
    przyc = new Panel_moj();
    przyc.setLayout(null);
    przyc.setFont(font);
    przyc.setBackground(Col_back);
    przyc.setBounds(0,0,dl_pan,wys_pan1);
    przyc.setBackground(Col_back);
    wyp = new Panel_wyp();
    wyp.setBounds(0,wys_pan1,dl_pan,wys_pan2);
    // The Wykres constructor already repaints its Panel_wyp, so wyp must exist first.
    rys = new Wykres(wyp);   
    // Tracker IDs run as follows: bars 0–10, selected bars 11–21, strip backgrounds 22–25, chart
    // background 26, top background 27.
    for (int i=0; i< sztab_img.length;i++) {
      rys.sztabka[i] = getImage(getCodeBase(),sztab_img[i]);
      track.addImage(rys.sztabka[i], i);
    }
    for (int i=0;i<sztab_pod_img.length;i++) {
      rys.sztabka_pod[i] = getImage(getCodeBase(),sztab_pod_img[i]);
      track.addImage(rys.sztabka_pod[i], i+sztab_img.length);
    }       
    for (int i=0;i<wyp_tla_img.length;i++) {
      wyp.tla[i] = getImage(getCodeBase(),wyp_tla_img[i]);
      track.addImage(wyp.tla[i],  sztab_pod_img.length+i+sztab_img.length);
    }                	
    rys.tlo = getImage(getCodeBase(),rys_tlo_img);
    track.addImage(rys.tlo, sztab_img.length+sztab_pod_img.length+wyp_tla_img.length);
    przyc.tlo = getImage(getCodeBase(),przyc_tlo_img);
    track.addImage(przyc.tlo, sztab_img.length+sztab_pod_img.length+1+wyp_tla_img.length);
    // Waits on each of the 28 IDs in turn, because Image.getWidth/getHeight return -1 until
    // loaded. An interruption just moves on to the next ID.
    for (int i=0;i<sztab_img.length + sztab_pod_img.length + wyp_tla_img.length + 2 ;i++)
      try {
        track.waitForID(i);       
      }
      catch(InterruptedException e) {}
    rys.ustal_dl_wys();
    okres = new Choice();              
    for (int i=0; i < okr_str.length; i++) okres.add(okr_str[i]);
    okres.setBounds(kap_px,kap_py,90,30); 
    okres.setBackground(Col_back);
    okres.addItemListener(this);
    // Index 0 matches the Choice's initial selection and installs the first strip background.
    rys.set_rozklad(0);
    rys.addMouseMotionListener(this);
    rys.setBounds(0,wys_pan1+wys_pan2,dl_pan,wys_pan3);

    // Arguments are start value, step, minimum and maximum.
    proc = new Value_moj(pocz_proc,co_ile_proc,Min_proc,Max_proc);
    proc.setBounds(proc_px, proc_py, 70, 30);
    proc.addKeyListener(this);
    proc.addFocusListener(this);
    proc.addAdjustmentListener(this);
    lat =  new Value_moj(pocz_okr,co_ile_okr,Min_okr,Max_okr);
    lat.setBounds(podokr_px, podokr_py,70 ,30);
    lat.addKeyListener(this); 
    lat.addFocusListener(this); 
    lat.addAdjustmentListener(this);                  	
    wklad = new Value_moj(pocz_wklad, co_ile_wklad, Min_wklad, Max_wklad);
    wklad.setBounds(wklad_px, wklad_py, 90, 30);
    wklad.addKeyListener(this);
    wklad.addFocusListener(this);
    wklad.addAdjustmentListener(this);
    przyc.add(wklad);
    przyc.add(okres);
    przyc.add(proc);
    przyc.add(lat);
    add(przyc);                                      
    add(wyp);
    add(rys);
  }

  /**
   * While is_error reports a bad entry, the chart keeps its last valid value.
   */
  public void  validate_proc() {
    if (proc.is_error()) return;
    rys.set_proc(proc.get_wartosc());
    rys.repaint();        
  }

  public void  validate_lat() {
    if (lat.is_error()) return;
    // The field value is truncated to a whole bar count.
    rys.set_lata((int)lat.get_wartosc());
    rys.repaint();
  }

  public void  validate_wklad() {
    if (wklad.is_error()) return;
    rys.set_wklad(wklad.get_wartosc());
    rys.repaint();     
  }                     

  public void paint(Graphics g) {

    przyc.repaint();
    rys.repaint();
    wyp.repaint();      
  }

  /**
   * Moving a field's scroll bar applies the value at once.
   */
  public void adjustmentValueChanged(AdjustmentEvent e)	{
    if (e.getSource()  == proc.scroll) validate_proc();
    if (e.getSource()  == lat.scroll) validate_lat();
    if (e.getSource()  == wklad.scroll) validate_wklad();
  }


  public void focusGained(FocusEvent e) {}

  /**
   * Leaving a text field applies what was typed.
   */
  public void focusLost(FocusEvent e) {
    if (e.getSource() == proc.war) validate_proc();
    if (e.getSource() == lat.war) validate_lat();
    if (e.getSource() == wklad.war) validate_wklad();
  }

  public void keyPressed(KeyEvent e) {
    // Enter or Tab applies the typed value without waiting for the field to lose focus.
    if ( (e.getKeyCode() == KeyEvent.VK_ENTER ) || (e.getKeyCode() == KeyEvent.VK_TAB)) {
      if (e.getSource() == proc.war) validate_proc();
      if ((e.getSource() == lat.war)) validate_lat();                          
      if (e.getSource() == wklad.war) validate_wklad();
    }            
  }

  public void keyReleased(KeyEvent e) {}

  public void keyTyped(KeyEvent e) {}

  public void itemStateChanged(ItemEvent e) {
    if (e.getSource() != okres) return;
    rys.set_rozklad(okres.getSelectedIndex());
    rys.repaint();        
  }

  public void mouseDragged(MouseEvent e) {}

  public void mouseMoved(MouseEvent e) {
    if (e.getSource() == rys) {
      // mx and gr come from the last Wykres.paint. At width 598 with 10 bars, mx = 29 and gr = 54,
      // so x = 150 gives floorDiv(121, 54) = 2, the third bar.
      int r = Math.floorDiv(e.getX() -  rys.mx, rys.gr);
      // Repaints only when the hovered column changes; set_rok ignores indices outside 0..lata-1.
      if (rys.rok != r) {
        rys.set_rok(r);
        rys.repaint();
      }
    }
  }

  /**
   * Col_back fills the top panel and Choice; Col_licz is the text colour of the label strip.
   */
  public static Color Col_back = new Color(176, 195, 174);
  public static Color Col_licz = new Color(85, 0, 0);
}
