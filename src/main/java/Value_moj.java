import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * A number input: the field war, and beside it the scrollbar scroll, whose arrows move the value
 * one step up or down within min..max.
 */
class Value_moj extends Panel implements AdjustmentListener {

  TextField war;
  Scrollbar scroll;
  double co_ile, min, max;
  DecimalFormat dec;

  Value_moj(double pocz, double co_ile, double min, double max) {
    this.co_ile = co_ile;
    this.min = min;
    this.max = max;
    DecimalFormatSymbols symb = new DecimalFormatSymbols();
    symb.setDecimalSeparator(',');
    // At most one decimal, with a comma: 9.9 shows as "9,9", 4001 as "4001".
    dec = new DecimalFormat("0.#", symb);
    war = new TextField(dec.format(pocz));
    // The thumb rests in the middle, at 1: the upper arrow takes it to 0, the lower one to 2.
    scroll = new Scrollbar(Scrollbar.VERTICAL, 1, 1, 0, 3);
    scroll.addAdjustmentListener(this);
    setLayout(new BorderLayout());
    add(war, BorderLayout.CENTER);
    add(scroll, BorderLayout.EAST);
  }

  // The number in war, with a comma or a point before the decimals; NaN when it is no number.
  double get_wartosc() {
    try {
      return Double.parseDouble(war.getText().trim().replace(',', '.'));
    }
    catch (NumberFormatException e) {
      return Double.NaN;
    }
  }

  boolean is_error() {
    double w = get_wartosc();
    // Written negated so that NaN, failing both comparisons, counts as an error.
    return !(w >= min && w <= max);
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    double w = get_wartosc();
    if (Double.isNaN(w)) w = min;
    // Thumb 0 adds co_ile and 2 takes it off, then the result is clamped, e.g. 4000 + 1 = 4001.
    w = Math.max(min, Math.min(max, w + (1 - e.getValue()) * co_ile));
    war.setText(dec.format(w));
    // Back to the middle, so the next click on either arrow fires again.
    scroll.setValue(1);
  }

  /**
   * Keys and focus belong to the field, so the listeners go there.
   */
  public void addKeyListener(KeyListener l) {
    war.addKeyListener(l);
  }

  public void addFocusListener(FocusListener l) {
    war.addFocusListener(l);
  }

  void addAdjustmentListener(AdjustmentListener l) {
    scroll.addAdjustmentListener(l);
  }
}
