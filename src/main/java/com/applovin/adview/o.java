/*
 * Runnable that, when run, passes a string built from its two stored integers to c.a.a.d.e, then
 * calls c.a.a.i.
 */
package com.applovin.adview;

import app.text.bbbee;

class o implements Runnable {
  final n c;
  
  final int a;
  
  final int b;
  
  /**
   * Fields are final, so run always uses the values given here.
   */
  o(n owner, int first, int second) {
    this.c = owner;
    this.a = first;
    this.b = second;
  }
  
  @Override
  public void run() {
    this.c.a.a.d.e(bbbee.spu(""), bbbee.spu("") + this.a + bbbee.spu("") + this.b + bbbee.spu(""));
    this.c.a.a.i();
  }
}
