package unnamed;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * A tree node. Children form a sibling chain reached through firstChild. addChild keeps parent and
 * prevSibling consistent, so nodes should be linked only through it.
 */
public class MenuNode {

  /**
   * The parent of this node.
   */
  private MenuNode parent = null;

  /**
   * The sibling previous to this.
   */
  private MenuNode prevSibling = null;

  /**
   * The sibling after this.
   */
  private MenuNode nextSibling = null;

  /**
   * The beginning of the list of this node's children.
   */
  private MenuNode firstChild = null;

  /**
   * The names of this node's children, separated by colons.
   */
  private String childNames = null;

  /**
   * The image for this menu node.
   */
  private Image icon = null;

  /**
   * The title for this menu node.
   */
  private String title = null;

  /**
   * The id for this node.
   */
  private String id = null;

  /**
   * The arguments for this menu node, if any.
   */
  private String[] args;

  /**
   * The current screen bounds for this menu node.
   */
  private Rectangle bounds = new Rectangle();

  /**
   * True while this node's children are hidden.
   */
  private boolean collapsed = true;

  /**
   * True if this node is selected.
   */
  private boolean selected = false;

  /**
   * True once this node's children have been loaded.
   */
  private boolean loaded = false;

  /**
   * Constructs a new menu node.  Note that adding
   * children to this node is done through the
   * addChild() method, and the parent is set
   * automatically.
   */
  public MenuNode(String id) { this(id, null); }
  public MenuNode(String id, String title) { this(id, title, null); }

  public MenuNode(String id,
                  String title,
                  Image icon) {
    this(id, title, icon, null);
  }

  public MenuNode(String id,
                  String title,
                  Image icon,
                  String[] args) {
    this(id, title, icon, args, null);
  }

  public MenuNode(String id,
                  String title,
                  Image icon,
                  String[] args,
                  String childNames) {
    this.id = id;
    this.title = title;
    this.icon = icon;
    this.args = args;
    this.childNames = childNames;
  }

  public void setParent(MenuNode parent) {
    this.parent = parent;
  }

  public MenuNode getParent() {
    return this.parent;
  }

  public String[] getArgs() { return this.args; }
  public void setArgs(String[] a) { this.args = a; }

  public MenuNode getFirstChild() {
    return this.firstChild;
  }

  /**
   * Returns the next menu node in the depth-first ordering
   * of the tree, or null if there is no other menu node.
   */
  public MenuNode getNextNode() {
    // Children are entered only when this node is open. A collapsed node's subtree is skipped,
    // and the walk goes to the next sibling or to the nearest ancestor that has one.
    if (!collapsed && firstChild != null) {
      return this.firstChild;
    }
    if (this.nextSibling != null) {
      return this.nextSibling;
    }
    MenuNode node = this.parent;
    while (node != null) {
      if (node.nextSibling != null) {
        return node.nextSibling;
      } else {
        node = node.parent;
      }
    }
    return null;
  }

  /**
   * Returns the node that comes before this node,
   * or null if there is none.
   */
  public MenuNode getPreviousNode() {
    // A previous sibling is resolved to the last descendant reached through open branches.
    // Otherwise the parent comes before this node.
    if (this.prevSibling != null) {
      return findLastVisibleNode(this.prevSibling);
    }
    if (this.parent != null) {
      return this.parent;
    }
    return null;
  }

  /**
   * Finds the last visible menu item in the given branch.
   */
  private MenuNode findLastVisibleNode(MenuNode node) {
    // Follows last children downward until it reaches a collapsed node or a leaf. An open leaf
    // is returned as it is.
    if (node.isCollapsed()) {
      return node;
    }
    MenuNode kid = node.firstChild;
    if (kid == null) {
      return node;
    }
    while (kid.nextSibling != null) {
      kid = kid.nextSibling;
    }
    return findLastVisibleNode(kid);
  }

  /**
   * A null node is ignored. A new node becomes the first child or is appended to the end of the
   * chain, and appendSibling sets its parent.
   */
  public void addChild(MenuNode node) {
    if (node == null) { return; }
    if (this.firstChild == null) {
      this.firstChild = node;
      node.setParent(this);
    } else {
      this.firstChild.appendSibling(node);
    }
  }

  public MenuNode getNextSibling() {
    return this.nextSibling;
  }

  /**
   * Width and height are left unchanged.
   */
  public void setLocation(int x, int y) {
    this.bounds.x = x;
    this.bounds.y = y;
  }

  /**
   * Returns the internal rectangle, so changes made by the caller move this node.
   */
  public Rectangle getBounds() {
    return this.bounds;
  }

  /**
   * Copies the values, so the caller's rectangle is not kept.
   */
  public void setBounds(Rectangle bounds) {
    this.bounds.setBounds(bounds.x,
                          bounds.y,
                          bounds.width,
                          bounds.height);
  }

  public Image getIcon() {
    return this.icon;
  }
  public void setIcon(Image icon) {
    this.icon = icon;
  }

  public String getId() {
    return this.id;
  }

  public String getTitle() {
    return this.title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isCollapsed() { return this.collapsed; }
  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isSelected() { return this.selected; }

  public boolean isLoaded() { return this.loaded; }
  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  public boolean hasTitle() { return this.title != null; }

  public String getChildNames() { return this.childNames; }
  public void setChildNames(String names) { this.childNames = names; }

  /**
   * Walks to the end of the chain recursively, one call per sibling. It links prevSibling and
   * gives the new node the same parent.
   */
  private void appendSibling(MenuNode node) {
    if (node == null) { return; }
    if (this.nextSibling == null) {
      this.nextSibling = node;
      node.prevSibling = this;
      node.setParent(this.parent);
    } else {
      this.nextSibling.appendSibling(node);
    }
  }

}
