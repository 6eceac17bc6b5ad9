package weights;

import com.google.gson.annotations.SerializedName;

/** One choice of a weighted group in the ad config (e.g. a click strategy): its id and weight. */
public class WeightedItem {
    /** Picked when a group is empty or its pick has no id: strategy 1, the whole ad clickable. */
    public static final WeightedItem DEFAULT = new WeightedItem(1, 0);

    @SerializedName("id")
    public Integer id;
    @SerializedName("weight")
    public int weight;

    public WeightedItem(Integer id, int weight) {
        this.id = id;
        this.weight = weight;
    }
}
