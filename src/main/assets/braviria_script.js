<script>
/* Page side of the SDK's bridges: the native code calls NAME.onEvent(name, data) on these objects;
   the page listens with NAME.on(name, fn) and calls the *Android objects the SDK registers. */
(function (w) {
    function channel() {
        var listeners = {};
        return {
            on: function (name, fn) { (listeners[name] = listeners[name] || []).push(fn); },
            onEvent: function (name, data) {
                (listeners[name] || []).concat(listeners['*'] || []).forEach(function (fn) { fn(data, name); });
            }
        };
    }
    w.APTAd = channel();
    w.APTVideo = channel();
    w.AptEvent = channel();
    w.APTEnv = channel();
})(window);
</script>
