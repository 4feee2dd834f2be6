/*
 * Holds one quiz question: the correct name, an image URL, a category and the answer options.
 * setOptions copies the wrong options, adds the correct name as the only option marked OK, and
 * shuffles them into the list that getNames returns. Each option can be hidden and given an index
 * that picks its letter image.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizItem implements Serializable {

    private String name;

    private String url;

    private String category;

    private List<String> errorNames = new ArrayList<>();

    private List<QuizNameItem> names = new ArrayList<>();

    public void setOptions(List<String> options){

        // Both lists are cleared first, so calling again replaces the options instead of
        // appending. For example, three wrong options always give four shuffled items.
        errorNames.clear();
        errorNames.addAll(options);

        // Add all the wrong options, then the correct answer.
        names.clear();
        for(String item : errorNames){
            QuizNameItem quizNameItem = new QuizNameItem(item, false);
            names.add(quizNameItem);
        }

        // Built from whatever name holds at call time. If a wrong option equals name, two items
        // share that text and only this one is OK.
        QuizNameItem quizNameItem1 = new QuizNameItem(name, true);

        names.add(quizNameItem1);

        // Randomly shuffle the order of these options.
        Collections.shuffle(names);
    }

    public List<QuizNameItem> getNames() {
        return names;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "QuizItem{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", category='" + category + '\'' +
                ", errorNames=" + errorNames +
                ", names=" + names +
                '}';
    }

    /**
     * As an inner class, each option keeps a reference to its QuizItem, so serializing an option
     * also serializes the whole question.
     */
    public class QuizNameItem implements Serializable {
        private String name;
        private boolean isOK;
        private boolean isHidden;
        private int index;

        public QuizNameItem(String name, boolean isOK) {
            this.name = name;
            this.isOK = isOK;
        }

        public int getImageResource() {

            // setOptions never sets index, so it stays 0 and shows image A until setIndex is
            // called. Negative values and values above 3 also fall back to A.
            switch (index) {
                case 0:
                    return R.mipmap.img_quiz_a;
                case 1:
                    return R.mipmap.img_quiz_b;
                case 2:
                    return R.mipmap.img_quiz_c;
                case 3:
                    return R.mipmap.img_quiz_d;
                default:
                    return R.mipmap.img_quiz_a;
            }
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isHidden() {
            return isHidden;
        }

        public void setHidden(boolean hidden) {
            isHidden = hidden;
        }

        public String getName() {
            return name;
        }

        public boolean isOK() {
            return isOK;
        }

        @Override
        public String toString() {
            return "QuizNameItem{" +
                    "name='" + name + '\'' +
                    ", isOK=" + isOK +
                    ", isHidden=" + isHidden +
                    ", index=" + index +
                    '}';
        }
    }
}
