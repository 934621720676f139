/*
 * Builds the fixed content of the help screen as one ordered list of HelpItem rows: a heading with
 * a benefit link, a separator, then a second heading followed by FAQ groups, each holding its own
 * list of HelpQuestion. Entries keep the order in which they are written here. The list is a
 * mutable top-level val created once, when the file's class is first loaded, so any change made to
 * it is seen by every reader.
 */
package app.valvovel.android.utils

/**
 * The explicit HelpItem type lets the heads, the benefit, the HelpSeparator object and the FAQ
 * groups share one list, and a when over the sealed class can cover every kind without an else
 * branch. The availability group has an empty desc, so code that shows desc must handle an empty
 * string. The last group's questions are built with the named arguments title and description and
 * ask the reader to click a link that the question data itself does not hold.
 */
val helpItems = arrayListOf<HelpItem>(
  HelpHead("Say NO to paper receipts - Why?"),
  HelpBenefit(
    "Paper receipts are bad for you, learn more",
    webURL = "https://blog.example/3-reasons-to-stop-taking-that-paper-receipt",
  ),
  HelpSeparator,
  HelpHead("Frequently Asked Questions"),

  HelpFAQ("ValvoVel QR code Scan", "Issues in finding / scanning QR Code", arrayListOf(
    HelpQuestion(
      "Where I can find the QR code?",
      "QR Code is kept at ValvoVel registered Shop's Checkout Counter. In case, you are unable to find it, ask the billing operator for it."
    ),
    HelpQuestion(
      "I am unable to scan the QR code?",
      "Please place the Phone camera closer to the ValvoVel QR code."
    ),
    HelpQuestion(
      "Am I scanning the correct QR code?",
      "Merchant name and Counter number is written on the QR code. Kindly verify the shop name when you are getting receipt."
    ),
  )),

  HelpFAQ(
    "Queries on getting Paper Receipt",
    "Need Paper Receipts along with digital copy",
    arrayListOf(
      HelpQuestion(
        "I don't need Paper Receipt to be printed.",
        "That\u2019s great! We at ValvoVel would love to save trees by not taking paper receipt altogether. We are launching this feature soon, so you can take only digital copy and skip the paper receipt."
      ),
      HelpQuestion(
        "I also need the Paper receipt with digital copy.",
        "Kindly ask the merchant to provide you with the paper receipt, while you can scan QR Code to get the digital copy."
      ),
    )
  ),

  HelpFAQ(
    "Issues in getting Digital receipt?",
    "Didn't get receipt / got wrong receipt", arrayListOf(
      HelpQuestion(
        "I did not receive digital copy on my phone upon scanning QR Code",
        "The issue could have been caused due to bad network. Kindly write to us with Shop name, date and time of the purchase and we will revert to you."
      ),
      HelpQuestion(
        "I cannot find a receipt in My Account",
        "The issue could have been caused due to bad network. Kindly write to us with Shop name, date and time of the purchase and we will revert to you."
      ),
      HelpQuestion(
        "Is ValvoVel valid for claiming refunds / Warranty / returns?",
        "Yes. ValvoVel receipt is provided to you by the merchant and is your proof of purchase. You can use it for any claims / refunds and other purposes."
      ),
    )
  ),

  HelpFAQ("ValvoVel Availability in your region", "", arrayListOf(
    HelpQuestion(
      "When will be ValvoVel launch in my city?",
      "Kindly write to us (support@helpdesk.example) with the details and we will be happy to revert to you."
    ),
  )),

  HelpFAQ(
    "Would you like Recommending ValvoVel to Friends and Family",
    "spread the good word around",
    arrayListOf(
      HelpQuestion(
        "I want to refer a shop which doesn't have ValvoVel currently",
        "Thank you for recommending a shop to ValvoVel. Kindly write to us (support@helpdesk.example) with the details."
      ),
      HelpQuestion(
        "I want to recommend ValvoVel to a friend",
        "Thank you for recommending ValvoVel. Kindly write to us (support@helpdesk.example) with the details."
      ),
    )
  ),

  HelpFAQ(
    "Information",
    "Know more about Privacy Policy, Terms and Conditions",
    arrayListOf(
      HelpQuestion(
        title = "ValvoVel Privacy Policy",
        description = "Please click on the link to see Privacy policy"
      ),
      HelpQuestion(
        title = "ValvoVel Terms & Conditions",
        description = "Please click on the link to see Terms & Conditions"
      ),
      HelpQuestion(title = "ValvoVel OSS Licences", description = "Please click on the link to see LICENCES")
    )
  )
)
