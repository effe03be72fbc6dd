// Stand-in for the payment SDK's result helper: the default result is "not paid" (user cancelled).
package flow;

public class ResultUtil {
    public static String getDefaultResult() {
        return "resultStatus={6001};memo={};result={}";
    }
}
