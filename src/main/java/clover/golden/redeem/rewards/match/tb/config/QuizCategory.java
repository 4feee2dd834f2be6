/*
 * Groups quiz items under one category name read by Gson.
 */
package clover.golden.redeem.rewards.match.tb.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuizCategory implements Serializable {

    @SerializedName("category")
    private String category;

    @SerializedName("data")
    private List<QuizItem> data;

    public String getCategory() {
        return category;
    }

    public List<QuizItem> getData() {
        // Each call stamps the category name onto every item before returning the same list. If
        // the list is null or the name is empty, the items are returned untouched.
        if (data != null && !TextUtils.isEmpty(category)) {
            for (QuizItem quizItem : data) {
                quizItem.setCategory(category);
            }
        }
        return data;
    }

    @Override
    public String toString() {
        return "QuizCategory{" +
                "category='" + category + '\'' +
                ", data=" + data +
                '}';
    }
}
