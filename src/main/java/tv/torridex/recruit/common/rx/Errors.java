/*
 * Supplies two shared RxJava error consumers: log() records the throwable through Timber, and
 * rethrow() wraps it in a RuntimeException and throws it.
 */
package tv.torridex.recruit.common.rx;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 对于Observable的公共错误处理
 */
public final class Errors
{
	private static final Consumer<Throwable> LOG_ACTION = e -> Timber.e(e, "Error in subscription");
	private static final Consumer<Throwable> THROW_ACTION = e -> { throw new RuntimeException(e); };

	private Errors() {
		// Blocks instantiation, even through reflection.
		throw new AssertionError("No instances.");
	}

	/**
	 * 纪录Observable错误的log
	 */
	public static Consumer<Throwable> log() { return LOG_ACTION; }

	/**
	 * 冒泡Observable的exception
	 */
	public static Consumer<Throwable> rethrow() { return THROW_ACTION; }
}
