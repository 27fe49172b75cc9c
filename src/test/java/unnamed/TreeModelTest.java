/*
 * Checks that TreeModel reads the same model written in two entry syntaxes into the same tree, and
 * pins down how StringSplitter treats empty pieces and a second marker character.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class TreeModelTest {

  private static void assertModel(TreeModel model) {
    MenuNode alpha = model.getRoot().getFirstChild();
    assertEquals("Alpha", alpha.getTitle());
    assertArrayEquals(new String[] {"x.html->main", "y.html->side"}, alpha.getArgs());
    assertEquals("Beta", alpha.getNextSibling().getTitle());
    assertNull(alpha.getNextSibling().getNextSibling());

    // Alpha's child Gamma appears only after loadChildren is called for it.
    assertNull(alpha.getFirstChild());
    model.loadChildren(alpha);
    assertEquals("Gamma", alpha.getFirstChild().getTitle());
  }

  @Test
  public void readsBothEntryForms() {
    // The blank id between colons and the entry with an empty id add no node, so Beta stays the
    // last child.
    assertModel(new TreeModel("ROOT>CHILDS=a: :b;a>NAME=Alpha,REF=x.html->main,REF=y.html->side,"
        + "CHILDS=c;b>NAME=Beta;c>NAME=Gamma;>NAME=Nobody", null));
    assertModel(new TreeModel("ROOT>CHILDS=a: :b/aa>NAME=Alpha/nREF=x.html->main/nREF=y.html->side"
        + "/nCHILDS=c/ab>NAME=Beta/ac>NAME=Gamma/a>NAME=Nobody/a", null));
  }

  @Test
  public void splitsAsItsCommentsState() {
    assertEquals(Arrays.asList("a", "b"), StringSplitter.split("a,,b", ','));
    assertEquals(Arrays.asList(","), StringSplitter.split(",", ','));
    // With a marker, a separator followed by it splits, a doubled separator gives one literal
    // separator, and a trailing separator stays in the text.
    assertEquals(Arrays.asList("a", "b"), StringSplitter.split("a;!b", ';', '!'));
    assertEquals(Arrays.asList("a;b"), StringSplitter.split("a;;b", ';', '!'));
    assertEquals(Arrays.asList("a!b;"), StringSplitter.split("a!b;", ';', '!'));
  }
}
