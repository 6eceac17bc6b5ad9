/*
 * Parcelable set of layout and appearance settings for a view: margins, paddings, size, corners,
 * shadow, border, visibility, and the guide overlay's target, offsets and animations.
 * writeToParcel and CREATOR move the fields as a fixed sequence of ints and bytes. Reading must
 * follow exactly the same sequence, so adding, removing or reordering a field means changing both
 * sides together. Only anchorView is left out of the parcel.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ViewStyle implements Parcelable {
    /**
     * Rebuilds a ViewStyle from a parcel; createFromParcel and newArray simply delegate to
     * readFromParcel and newArrayOf.
     */
    public static final Creator<ViewStyle> CREATOR = new Creator() {
        public ViewStyle readFromParcel(Parcel parcel) {
            // Starts from constructor defaults, but every parcelled field is overwritten, so only
            // anchorView keeps its default of null.
            ViewStyle style = new ViewStyle();
            style.alpha = parcel.readInt();
            style.width = parcel.readInt();
            style.height = parcel.readInt();
            style.backgroundColor = parcel.readInt();
            // Paddings come in left, right, top, bottom order rather than declaration order,
            // matching writeToParcel.
            style.paddingLeft = parcel.readInt();
            style.paddingRight = parcel.readInt();
            style.paddingTop = parcel.readInt();
            style.paddingBottom = parcel.readInt();
            style.marginLeft = parcel.readInt();
            style.marginTop = parcel.readInt();
            style.marginRight = parcel.readInt();
            style.marginBottom = parcel.readInt();
            style.padding = parcel.readInt();
            style.cornerRadius = parcel.readInt();
            // Each boolean travels as one byte, and only a byte of 1 reads back as true.
            style.clipEnabled = parcel.readByte() == 1;
            style.showShadow = parcel.readByte() == 1;
            style.showBorder = parcel.readByte() == 1;
            style.hidden = parcel.readByte() == 1;
            style.defaultWidth = parcel.readInt();
            style.defaultHeight = parcel.readInt();
            style.targetViewId = parcel.readInt();
            style.fullingColorId = parcel.readInt();
            style.targetOffsetLeft = parcel.readInt();
            style.targetOffsetTop = parcel.readInt();
            style.targetOffsetRight = parcel.readInt();
            style.targetOffsetBottom = parcel.readInt();
            style.graphStyle = parcel.readInt();
            style.overlayTarget = parcel.readByte() == 1;
            style.interceptClickEvent = parcel.readByte() == 1;
            style.enterAnimationId = parcel.readInt();
            style.exitAnimationId = parcel.readInt();
            return style;
        }

        public ViewStyle[] newArrayOf(int size) {
            return new ViewStyle[size];
        }

        public ViewStyle createFromParcel(Parcel parcel) {
            return this.readFromParcel(parcel);
        }

        public ViewStyle[] newArray(int size) {
            return this.newArrayOf(size);
        }
    };


    /**
     * Not written to the parcel, so a copy read from one always has null here.
     */
    public View anchorView = null;
    // the guide overlay's settings (GuideOverlay): its id-less target, dim colour, hole and animations
    public int targetViewId = -1;
    public int fullingColorId;
    public int targetOffsetLeft;
    public int targetOffsetTop;
    public int targetOffsetRight;
    public int targetOffsetBottom;
    public int graphStyle;
    public boolean overlayTarget;
    /**
     * Defaults to true; targetViewId and both animation ids default to -1.
     */
    public boolean interceptClickEvent = true;
    public int enterAnimationId = -1;
    public int exitAnimationId = -1;
    //外间距配置
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    public int marginBottom = 0;
    //内间距配置
    public int padding = 0;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    //圆角半径
    public int cornerRadius = 0;
    //是否显示阴影
    public boolean showShadow;
    //是否有边框
    public boolean showBorder;
    //透明度的配置
    public int alpha;
    //容器整体规格尺寸配置
    public int width;
    public int height;
    // 背景的底图
    public int backgroundColor;
    //容器是否需要切圆角
    public boolean clipEnabled;
    //是否隐藏这个容器
    public boolean hidden;
    public int defaultWidth;
    public int defaultHeight;


    /**
     * Defaults are alpha 255; width, height, defaultWidth and defaultHeight -1; paddings and
     * corner radius 0; shadow and border off. backgroundColor holds the android.R.color.black
     * resource id, not a colour value.
     */
    public ViewStyle() {
        this.showShadow = false;
        this.showBorder = false;
        this.alpha = 255;
        this.width = -1;
        this.height = -1;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.cornerRadius = 0;
        this.backgroundColor = android.R.color.black;
        this.defaultWidth = -1;
        this.defaultHeight = -1;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the layout that readFromParcel reads back; each boolean is written as
     * byte 1 or 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.alpha);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.backgroundColor);
        parcel.writeInt(this.paddingLeft);
        parcel.writeInt(this.paddingRight);
        parcel.writeInt(this.paddingTop);
        parcel.writeInt(this.paddingBottom);
        parcel.writeInt(this.marginLeft);
        parcel.writeInt(this.marginTop);
        parcel.writeInt(this.marginRight);
        parcel.writeInt(this.marginBottom);
        parcel.writeInt(this.padding);
        parcel.writeInt(this.cornerRadius);
        parcel.writeByte((byte) (this.clipEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.showShadow ? 1 : 0));
        parcel.writeByte((byte) (this.showBorder ? 1 : 0));
        parcel.writeByte((byte) (this.hidden ? 1 : 0));
        parcel.writeInt(this.defaultWidth);
        parcel.writeInt(this.defaultHeight);
        parcel.writeInt(this.targetViewId);
        parcel.writeInt(this.fullingColorId);
        parcel.writeInt(this.targetOffsetLeft);
        parcel.writeInt(this.targetOffsetTop);
        parcel.writeInt(this.targetOffsetRight);
        parcel.writeInt(this.targetOffsetBottom);
        parcel.writeInt(this.graphStyle);
        parcel.writeByte((byte) (this.overlayTarget ? 1 : 0));
        parcel.writeByte((byte) (this.interceptClickEvent ? 1 : 0));
        parcel.writeInt(this.enterAnimationId);
        parcel.writeInt(this.exitAnimationId);
    }
}
