package unnamed

class `CashBack$$ExternalSyntheticBackport0` {
}
