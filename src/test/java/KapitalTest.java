/*
 * Starts the applet through Okno_apletu.uruchom before each test and disposes its frame
 * afterwards. Each test then drives the number fields, the period choice and the chart with
 * synthetic events sent straight to the components. Every helper waits for the event queue to go
 * idle through the Robot, so the asserts that follow see the finished label updates and repaints.
 * Checks read the applet's fields directly and sample screen pixels, so the window must be visible
 * on a real display.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the applet through its host and drives it with the events a user makes. */
class KapitalTest {

  static final Color SZTABKA = new Color(85, 0, 0), SZTABKA_POD = new Color(255, 204, 0);

  Kapital k;
  Robot robot;

  @BeforeEach
  void uruchom() throws Exception {
    // uruchom returns only after init, start, pack and setVisible, so the applet is running and on
    // screen.
    k = Okno_apletu.uruchom();
    robot = new Robot();
    robot.waitForIdle();
  }

  /**
   * Disposing the frame does not go through windowClosing, so System.exit is never called and the
   * next test can open its own window.
   */
  @AfterEach
  void zamknij() {
    ((Window) k.getParent()).dispose();
  }

  void wpisz(Value_moj v, String tekst, int klawisz) {
    v.war.setText(tekst);
    // setText fires no key event, so one KEY_PRESSED with the given key code is sent to war, where
    // Value_moj registers key listeners.
    v.war.dispatchEvent(new KeyEvent(v.war, KeyEvent.KEY_PRESSED, 0, 0, klawisz, KeyEvent.CHAR_UNDEFINED));
    robot.waitForIdle();
  }

  void opusc(Value_moj v, String tekst) {
    v.war.setText(tekst);
    // The focus manager drops a focus loss that it did not make, so the listeners hear it directly.
    for (FocusListener l : v.war.getFocusListeners()) l.focusLost(new FocusEvent(v.war, FocusEvent.FOCUS_LOST));
    robot.waitForIdle();
  }

  // The upper arrow of the scrollbar takes the thumb to 0, the lower one to 2.
  void przewin(Value_moj v, int wartosc) {
    v.scroll.setValue(wartosc);
    // adjustmentValueChanged adds (1 − value) · co_ile, then clamps to min..max and sets the thumb
    // back to 1. At 0 it adds one step, and at 2 it takes one away. For example, wklad goes from
    // 4000 to "4001", and proc goes from 10 to 10 − 0.1, written "9,9" with a comma.
    v.scroll.dispatchEvent(new AdjustmentEvent(v.scroll, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
        wartosc == 0 ? AdjustmentEvent.UNIT_DECREMENT : AdjustmentEvent.UNIT_INCREMENT, wartosc));
    robot.waitForIdle();
  }

  void wskaz(int x) {
    k.rys.dispatchEvent(new MouseEvent(k.rys, MouseEvent.MOUSE_MOVED, 0, 0, x, 200, 0, false));
    robot.waitForIdle();
  }

  void wybierz(int okres) {
    k.okres.select(okres);
    // Choice.select fires no item event, so the listeners get one by hand.
    k.okres.dispatchEvent(new ItemEvent(k.okres, ItemEvent.ITEM_STATE_CHANGED, k.okres.getItem(okres), ItemEvent.SELECTED));
    robot.waitForIdle();
  }

  Color piksel(Component c, int x, int y) {
    Point p = c.getLocationOnScreen();
    // The Robot reads screen coordinates, so the offset is added to the component's on-screen
    // origin.
    return robot.getPixelColor(p.x + x, p.y + y);
  }

  void pokazuje(String rok, String czesc, String kapital) {
    assertEquals(rok, k.wyp.l_rok);
    assertEquals(czesc, k.wyp.l_czesc);
    assertEquals(kapital, k.wyp.l_kap.trim());
  }

  @Test
  void start_pokazuje_panele_wykres_i_pierwszy_rok() {
    assertTrue(k.przyc.isShowing() && k.wyp.isShowing() && k.rys.isShowing());
    assertArrayEquals(new int[] {16, 20, 25, 30, 36, 44, 52, 60, 70, 80, 90}, k.rys.dlugosc);
    assertEquals((int) (90 * Kapital.STOSUN), k.rys.wysokosc[10]);
    pokazuje("1", "", "1.000,00");
    assertEquals(Kapital.Col_back, piksel(k.przyc, 5, 5));
    assertEquals(Kapital.Col_back, piksel(k.wyp, 5, 5));
    assertEquals(Color.WHITE, piksel(k.rys, 5, 5));
    // Year 1 is highlighted until the mouse points elsewhere; the bars stand on the bottom margin.
    assertEquals(SZTABKA_POD, piksel(k.rys, k.rys.mx + 5, 235));
    assertEquals(SZTABKA, piksel(k.rys, k.rys.mx + k.rys.gr + 5, 235));
  }

  @Test
  void wklad_przyjety_enterem_tabem_wyjsciem_i_suwakiem() {
    wpisz(k.wklad, "2000", KeyEvent.VK_ENTER);
    pokazuje("1", "", "2.000,00");
    wpisz(k.wklad, "3000", KeyEvent.VK_TAB);
    assertEquals(3000, k.rys.wklad);
    opusc(k.wklad, "4000");
    assertEquals(4000, k.rys.wklad);
    przewin(k.wklad, 0);
    assertEquals("4001", k.wklad.war.getText());
    pokazuje("1", "", "4.001,00");
  }

  @Test
  void procent_przyjety_zmienia_wzrost() {
    wpisz(k.proc, "10", KeyEvent.VK_ENTER);
    wskaz(100);
    // At 10 % year 2 holds 1000 · 1.1 = 1100.
    pokazuje("2", "", "1.100,00");
    przewin(k.proc, 2);
    assertEquals("9,9", k.proc.war.getText());
    pokazuje("2", "", "1.099,00");
  }

  @Test
  void bledny_wpis_zostawia_wykres() {
    opusc(k.wklad, "abc");
    wpisz(k.wklad, "50", KeyEvent.VK_ENTER);
    wpisz(k.proc, "50,1", KeyEvent.VK_ENTER);
    wpisz(k.lat, "14", KeyEvent.VK_ENTER);
    // Each entry above is expected to be rejected, so the chart keeps its defaults.
    assertEquals(1000, k.rys.wklad);
    assertEquals(20, k.rys.procenty);
    assertEquals(10, k.rys.lata);
    // The scrollbar brings an out-of-range entry back within the limits.
    przewin(k.lat, 0);
    // The upper arrow adds a step to 14, and Math.min with max brings the sum down to 13.
    assertEquals("13", k.lat.war.getText());
    assertEquals(13, k.rys.lata);
  }

  @Test
  void liczba_okresow_zmienia_liczbe_slupkow() {
    wskaz(k.rys.mx + 9 * k.rys.gr + 5);
    wpisz(k.lat, "6", KeyEvent.VK_ENTER);
    assertEquals(6, k.rys.lata);
    // Bar width gr is the drawing width less both margins, split evenly over the years.
    assertEquals((Kapital.dl_pan - 2 * k.rys.mx) / 6, k.rys.gr);
    // The year pointed at before is gone, so the last one is shown.
    pokazuje("6", "", "2.488,32");
    assertEquals(SZTABKA_POD, piksel(k.rys, k.rys.mx + 5 * k.rys.gr + 5, 235));
    assertEquals(Color.WHITE, piksel(k.rys, k.rys.mx + 6 * k.rys.gr + 5, 235));
  }

  @Test
  void kapitalizacja_zmienia_wzrost_etykiety_i_tlo() {
    wybierz(2);
    assertSame(k.wyp.tla[2], k.wyp.tlo);
    wskaz(k.rys.mx + 5 * k.rys.gr + 5);
    pokazuje("2", "2", "1.276,28");
    wybierz(4);
    assertSame(k.wyp.tla[0], k.wyp.tlo);
    pokazuje("6", "", "2.718,28");
  }

  @Test
  void wskazany_slupek_podswietlony_z_rokiem_i_kapitalem() {
    wskaz(200);
    // x = 200 falls in bar index 3, shown as year 4, so the label reads 1000 · 1.2^3 = 1728.
    assertEquals(3, k.rys.rok);
    pokazuje("4", "", "1.728,00");
    assertEquals(SZTABKA_POD, piksel(k.rys, k.rys.mx + 3 * k.rys.gr + 5, 235));
    assertEquals(SZTABKA, piksel(k.rys, k.rys.mx + 5, 235));
    // Past the last bar the year stays.
    wskaz(Kapital.dl_pan - 5);
    assertEquals(3, k.rys.rok);
  }
}
