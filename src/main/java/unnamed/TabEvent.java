/*
 * Event naming the tab a TabBar selected; its source is the tab's button.
 */
package unnamed;

import java.util.EventObject;

public class TabEvent extends EventObject {

  private String name = null;

  public TabEvent(Object source, String name) {
    super(source);
    this.name = name;
  }

  public String getName() { return this.name; }

}
