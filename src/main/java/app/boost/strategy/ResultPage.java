/*
 * Holds a listener and a card count; showResult marks the page's result as an ad and passes that
 * type to the listener.
 */
package app.boost.strategy;

import lib.ads.sdk.ad.InterstitialAd;

import java.util.List;

public class ResultPage  {
    public final int cardCount;
    public final ResultListener listener;
    public ResultTypes.ResultType resultType;

    public ResultPage(ResultListener listener, int cardCount) {
        this.listener = listener;
        this.cardCount = cardCount;
    }

    public final void reset() {
    }

    /**
     * The listener always receives type AD and a null card list; adData is not passed on.
     */
    public void showResult(InterstitialAd adData) {
        reset();

        resultType = ResultTypes.ResultType.AD;
        List<Object> cards = null;

        String message = "ResultPage mType = " + resultType + " ad = " + adData + " cards = " + cards;
        listener.onResult(resultType, cards);
    }
}
