/*
 * Holds an analysis string with two fixed labels, all final and exposed only through getters.
 */
package uk.co.dorbelix.paleontologist.present;

public class PresentationScope {

    private final String analysis;

    private final String left;

    private final String right;

    /**
     * Only the analysis comes from the caller; left is always "name" and right always "changes".
     */
    public PresentationScope(String analysis) {
        this.analysis = analysis;
        this.left = "name";
        this.right = "changes";
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

}
