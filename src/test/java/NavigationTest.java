import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import navigation.Navigation;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.TabBar;
import unnamed.TabPanel;
import unnamed.TreePanel;
import unnamed.ViewPanel;

public class NavigationTest {

  private static final String TABS =
      "<param name=\"ModelTab\" value=\"Model\"><param name=\"ViewTab\" value=\"View\">";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private PrintStream out = System.out;
  private ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private AppletViewer viewer;

  private Navigation open(String params) throws Exception {
    // The model puts House and Garden under the root, Ground floor and an untitled note under
    // House, and two REF targets with frame names on Garden; the assertions below rely on this
    // order.
    write("model.txt", "ROOT>CHILDS=house:garden;house>NAME=House,CHILDS=ground:note;note>;"
        + "ground>NAME=Ground floor;garden>NAME=Garden,REF=rooms.html->main,REF=plan.gif->side");
    File page = write("index.html", "<html><applet code=\"navigation.Navigation\" width=\"300\" "
        + "height=\"400\">" + params + "</applet></html>");
    // Redirected before the viewer is built, so output written while the applet initialises is
    // caught too.
    System.setOut(new PrintStream(printed, true));
    viewer = new AppletViewer(page.toURI().toURL());
    // The viewer's getApplets enumeration holds just its one applet.
    return (Navigation) viewer.getApplets().nextElement();
  }

  private File write(String name, String text) throws Exception {
    File file = new File(folder.getRoot(), name);
    FileWriter writer = new FileWriter(file);
    writer.write(text);
    writer.close();
    return file;
  }

  private static Container cards(Navigation applet) {
    // With tabs, the applet's first component is a TabPanel whose second child holds the cards,
    // the tree first and the view second.
    return (Container) ((TabPanel) applet.getComponent(0)).getComponent(1);
  }

  private static void press(TreePanel tree, int key) {
    // Calls keyPressed directly instead of dispatching the event, so the tree needs no keyboard
    // focus.
    tree.keyPressed(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
  }

  @After
  public void close() {
    System.setOut(out);
    if (viewer != null) {
      viewer.dispose();
    }
  }

  @Test
  public void startsWithTabsOrTheTreeAlone() throws Exception {
    Navigation applet = open("<param name=\"ModelFile\" value=\"model.txt\">" + TABS);
    TabPanel tabs = (TabPanel) applet.getComponent(0);
    // Two tab parameters give two buttons in the bar.
    assertEquals(2, ((TabBar) tabs.getComponent(0)).getComponentCount());
    TreePanel tree = (TreePanel) cards(applet).getComponent(0);
    assertTrue(tree.isVisible());
    assertFalse(cards(applet).getComponent(1).isVisible());
    assertEquals("House", tree.getModel().getRoot().getFirstChild().getTitle());
    assertEquals("Garden", tree.getModel().getRoot().getFirstChild().getNextSibling().getTitle());
    viewer.dispose();

    // Without tab parameters the tree itself fills the centre of the applet's BorderLayout and is
    // given a real height by layout.
    applet = open("<param name=\"ModelFile\" value=\"model.txt\">");
    Object center = ((BorderLayout) applet.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    assertSame(TreePanel.class, center.getClass());
    assertTrue(((TreePanel) center).getBounds().height > 0);
  }

  @Test
  public void withoutModelFileBuildsNothing() throws Exception {
    Navigation applet = open(TABS);
    assertEquals(0, applet.getComponentCount());
    assertTrue(printed.toString().startsWith("parent.alert("));
  }

  @Test
  public void keysOpenMoveAndClose() throws Exception {
    TreePanel tree = (TreePanel) cards(open("<param name=\"ModelFile\" value=\"model.txt\">" + TABS))
        .getComponent(0);
    // The root's first child starts selected.
    assertEquals("House", tree.selected.getTitle());
    press(tree, KeyEvent.VK_ENTER);
    assertFalse(tree.selected.isCollapsed());
    press(tree, KeyEvent.VK_DOWN);
    // Down from Ground floor lands on Garden, so the untitled note is passed over.
    assertEquals("Ground floor", tree.selected.getTitle());
    press(tree, KeyEvent.VK_DOWN);
    assertEquals("Garden", tree.selected.getTitle());
    press(tree, KeyEvent.VK_UP);
    press(tree, KeyEvent.VK_UP);
    assertEquals("House", tree.selected.getTitle());
    press(tree, KeyEvent.VK_ENTER);
    assertTrue(tree.selected.isCollapsed());
    // With House collapsed again, its children are skipped.
    press(tree, KeyEvent.VK_DOWN);
    assertEquals("Garden", tree.selected.getTitle());
  }

  @Test
  public void selectingANodeShowsItsDocuments() throws Exception {
    TreePanel tree = (TreePanel) cards(open("<param name=\"ModelFile\" value=\"model.txt\">" + TABS))
        .getComponent(0);
    press(tree, KeyEvent.VK_DOWN);
    String base = folder.getRoot().toURI().toURL().toString();
    // Each REF is resolved against the folder URL and shown in the frame named after its arrow;
    // the exact match also shows that opening printed nothing else.
    assertEquals("showDocument " + base + "rooms.html main\nshowDocument " + base + "plan.gif side\n",
        printed.toString());

    // A TreePanel built from model text and a base URL can be used without an applet around it.
    TreePanel alone = new TreePanel("ROOT>CHILDS=g;g>NAME=G,REF=a.html->main",
        folder.getRoot().toURI().toURL());
    alone.setSelected(alone.getModel().getRoot().getFirstChild());
    assertEquals("G", alone.selected.getTitle());
  }

  @Test
  public void pageCallsMoveTheSpot() throws Exception {
    Navigation applet = open("<param name=\"ModelFile\" value=\"model.txt\">" + TABS);
    ViewPanel view = (ViewPanel) cards(applet).getComponent(1);
    int red = Color.red.getRGB();

    // A 12 by 8 spot at (40, 60) is filled as an oval in the box from (34, 56) to (46, 64), so its
    // centre pixel is red.
    applet.loadView("plan.gif", 40, 60);
    applet.setSpotSize(12, 8);
    BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
    view.paint(image.getGraphics());
    assertEquals(red, image.getRGB(40, 60));

    applet.moveSpot(80, 20);
    image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
    view.paint(image.getGraphics());
    assertEquals(red, image.getRGB(80, 20));
    // (75, 20) lies within the 6-pixel half-width of the spot at (80, 20), while (80, 25) is 5
    // below, past the 4-pixel half-height; a fresh image shows the old spot is gone.
    assertEquals(red, image.getRGB(75, 20));
    assertFalse(red == image.getRGB(80, 25));
    assertFalse(red == image.getRGB(40, 60));
    viewer.dispose();

    // Page calls on an applet opened without tabs must not throw, and its component count stays at
    // two.
    applet = open("<param name=\"ModelFile\" value=\"model.txt\">");
    applet.repaint();
    applet.moveSpot(1, 2);
    assertEquals(2, applet.getComponentCount());
  }
}
