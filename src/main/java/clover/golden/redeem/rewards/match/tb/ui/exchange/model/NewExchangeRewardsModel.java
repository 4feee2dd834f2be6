/*
 * A serializable group of exchange options with a title and an image URL. ExchangeListPresenter
 * shows the title, passes the URL as the adapter label, and indexes data by the clicked position.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewExchangeRewardsModel implements Serializable {

    private String title;

    private String imgUrl;

    private ArrayList<ExchangeRewardsModel> data;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the stored list itself, which the list presenter both hands to its adapter and
     * indexes on click.
     */
    public ArrayList<ExchangeRewardsModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NewExchangeRewardsModel{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", data=" + data +
                '}';
    }
}
