package unnamed;

/**
 * Told by a TabBar when one of its tabs is activated.
 */
public interface TabListener {

  public void onTabSelected(TabEvent e);

}
