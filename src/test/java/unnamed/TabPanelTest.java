/*
 * Builds a two-card TabPanel and checks that activating a tab, by title through the TabBar or by a
 * mouse press and release on a TabButton, shows only that tab's card and disables the active
 * button.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class TabPanelTest {

  private static void click(TabButton button) {
    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
  }

  @Test
  public void activatingATabShowsItsCard() {
    TabPanel tabs = new TabPanel();
    Panel model = new Panel();
    Panel view = new Panel();
    tabs.addTab("Model", model);
    tabs.addTab("View", view);
    TabBar bar = (TabBar) tabs.getComponent(0);

    bar.selectTab("View");
    assertTrue(view.isVisible());
    assertFalse(model.isVisible());

    click((TabButton) bar.getComponent(0));
    assertTrue(model.isVisible());
    assertFalse(view.isVisible());
    assertFalse(bar.getComponent(0).isEnabled());
  }
}
