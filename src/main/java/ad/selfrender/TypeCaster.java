package ad.selfrender;

import com.obvavo.ads.SelfRenderAdContainer;

import function.Supplier;

/**
 * Passes a SelfRenderAdContainer through and maps anything else to null.
 */
public final class TypeCaster implements Supplier {
    public final int kind;

    public TypeCaster(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        return obj instanceof SelfRenderAdContainer ? obj : null;
    }
}
