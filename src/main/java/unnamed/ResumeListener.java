package unnamed;

/**
 * Called from BaseActivity.onResume.
 */
public interface ResumeListener {
	void onResume();
}
