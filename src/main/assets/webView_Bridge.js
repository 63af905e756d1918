// The game screen's bridge, put in front of the page's first script (GameWebViewClient).
// The page calls the app through window.cyvazaGame; the app answers each call by its callback id
// through bmh.dispatchMessageFromNative(callbackId, encodedJsonArrayOfArguments).
window.bmh = window.bmh || {
    seq: 0,
    callbacks: {},
    register: function (callback) {
        var id = 'cb' + (++this.seq);
        this.callbacks[id] = callback;
        return id;
    },
    dispatchMessageFromNative: function (callbackId, encodedArgs) {
        var callback = this.callbacks[callbackId];
        delete this.callbacks[callbackId];
        if (callback) {
            callback.apply(null, JSON.parse(decodeURIComponent(encodedArgs)));
        }
    }
};
// The player's saved game data, put into the page's localStorage before the game starts.
window.initLocalStorageServerData = function (encodedData) {
    var data = JSON.parse(decodeURIComponent(encodedData) || '{}');
    for (var key in data) {
        if (Object.prototype.hasOwnProperty.call(data, key)) {
            localStorage.setItem(key, typeof data[key] === 'string' ? data[key] : JSON.stringify(data[key]));
        }
    }
};
window.cyvazaGame = {
    startRound: function (cb) { gameBridge_core.startRound(bmh.register(cb)); },
    uploadScore: function (score, isEnd, cb) { gameBridge_core.uploadScore(bmh.register(cb), score, !!isEnd); },
    queryScore: function (cb) { gameBridge_core.queryScore(bmh.register(cb)); },
    loadUserGameData: function (cb) { gameBridge_core.loadUserGameData(bmh.register(cb)); },
    saveUserGameData: function (data) { gameBridge_core.saveUserGameData(typeof data === 'string' ? data : JSON.stringify(data)); },
    checkGameStatus: function (gameMode, cb) { gameBridge_core.checkGameStatus(bmh.register(cb), gameMode); },
    showBanner: function (x, y, cb) { gameBridge_core.showBanner(bmh.register(cb), String(x), String(y)); },
    hideBanner: function () { gameBridge_core.hideBanner(); },
    playGame: function (gameId, cb) { gameBridge_core.playGame(bmh.register(cb), gameId); },
    refresh: function () { gameBridge_core.refresh(); },
    exitGame: function () { gameBridge_core.exitGame(); }
};
