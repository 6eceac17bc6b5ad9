package barcode.parts;

/** One part of a barcode that an OaidDispatcher built with a mode and parts holds. */
public interface CodeElement {
}
