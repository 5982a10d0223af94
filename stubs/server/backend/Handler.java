package backend;

/** Stand-in for the app's backend: one endpoint; returns the answer's data (null for none) or throws {@link Fail}. */
interface Handler {
    Object handle(Call call);
}
