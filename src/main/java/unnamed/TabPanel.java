/*
 * Shows a row of tabs above a card panel, using each tab name as both button label and card key,
 * so choosing a tab shows the card of the same name.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Panel;

public class TabPanel extends Panel implements TabListener {

  private TabBar bar;
  private Panel cards;

  public TabPanel() {
    super();
    this.setLayout(new BorderLayout());
    this.setBackground(Color.lightGray);

    this.cards = new Panel(new CardLayout());

    this.bar = new TabBar();
    this.add("North", this.bar);
    this.add("Center", this.cards);
    this.bar.setSize(getSize().width, 30);
    this.bar.addListener(this);
  }

  public void addTab(String name, Component c) {
    this.cards.add(name, c);
    this.bar.addTab(name);
  }

  public void selectTab(String name) {
    // The bar's event already shows the card through onTabSelected; this call shows it again.
    this.bar.selectTab(name);
    ((CardLayout)this.cards.getLayout()).show(this.cards, name);
  }

  public void onTabSelected(TabEvent e) {
    ((CardLayout)this.cards.getLayout()).show(this.cards, e.getName());
  }

}
