/*
 * Callback that receives a result type with its card list.
 */
package app.boost.strategy;

import java.util.List;

public interface ResultListener {

    void onResult(ResultTypes.ResultType type, List<Object> cards);

}
