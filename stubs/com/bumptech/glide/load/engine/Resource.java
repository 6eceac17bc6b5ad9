// Stand-in for Glide's Resource (see com/bumptech/glide/Glide.java).
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Z get();

    void recycle();
}
