/*
 * Maps each private-message limit variant to its string value.
 */
package co.solsatra.cleanarch.data.model

enum class LimitPrivateMessageType(val value: String) {
    ORIGINAL("original"),
    START_CHAT_PAYWALL("start_chat_paywall"),
    SEND_3_MESSAGES_PAYWALL("send_3_messages_paywall");
}
