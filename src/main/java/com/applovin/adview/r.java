package com.applovin.adview;

import app.text.bbbee;

class r implements Runnable {
  final q c;
  
  final int a;
  
  final int b;
  
  r(q owner, int first, int second) {
    this.c = owner;
    this.a = first;
    this.b = second;
  }
  
  @Override
  public void run() {
    this.c.a.d.e(bbbee.spu(""), bbbee.spu("") + this.a + bbbee.spu("") + this.b + bbbee.spu(""));
    this.c.a.i();
  }
}
