/*
 * Builds a corner path sized by height times roundness, then draws a line to the point at that
 * size along x.
 */
package unnamed;

public final class BottomSheetArcBehavior extends CornerStyle {
    @Override
    public void getCornerPath(EdgePath path, float roundness, float height) {
        path.reset(height * roundness, 180.0f, 90.0f);
        // sin 90° is 1 and sin 0° is 0, so height 10 and roundness 0.5 end the line at (5, 0).
        path.lineTo(
                (float) (Math.sin(Math.toRadians(90.0)) * (height * roundness)),
                (float) (Math.sin(Math.toRadians(0.0)) * (height * roundness))
        );
    }
}
