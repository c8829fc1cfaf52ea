/*
 * Builds the home screen: a paged list of orders filtered by a priority picked from four tabs,
 * placed inside a modal navigation drawer and a scaffold. HomeScreen reads the paged orders,
 * priority, query, tab priority, refresh trigger and loading/alert state from HomeViewModel. It
 * passes them, with the drawer state, coroutine scope and reset key, to the drawer, top-bar and
 * content builders. Each order is drawn by ServiceCard, which colours a side strip and badge by
 * priority code "1" to "4" and lists code, status and total price through SectionTitle and
 * SectionText. A tab press bumps resetKey before setting the priority, and every card keys its
 * expanded flag on that counter.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.data.Menu
import com.solvefen.plandecuentas.data.OrderObject
import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.ui.components.MyAlertComponent
import com.solvefen.plandecuentas.ui.components.MyChipTextComponent
import com.solvefen.plandecuentas.ui.components.MyLoadingComponent
import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The three view models default to hiltViewModel instances, so callers normally pass only
 * navController and options; options goes only to the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavController,
    homeViewModel: HomeViewModel = hiltViewModel(),
    vehicleViewModel: VehicleViewModel = hiltViewModel(),
    orderViewModel: OrderViewModel = hiltViewModel(),
    options: List<DropdownMenu>
) {
    // The paging items feed the list in HomeScreenContent and are reloaded by the refresh
    // collector below.
    val items = homeViewModel.orders.collectAsLazyPagingItems()
    val priority by homeViewModel.priority.collectAsState()
    // A new list state for each priority so the list starts at the top
    val listState = remember(priority) { LazyListState() }

    // Keyed on Unit, this collector starts once when the screen enters composition and is not
    // restarted on recomposition; every value the trigger emits forces a full reload of the paged
    // orders.
    LaunchedEffect(Unit) {
        homeViewModel.refreshTrigger.collect {
            items.refresh()
        }
    }

    // Saved across configuration changes; it only ever grows, one step per tab press, and
    // ServiceCard uses it as a remember key.
    val resetKey = rememberSaveable { mutableStateOf(0) }

    // The drawer state and scope are shared by the drawer content and the top bar, so either can
    // open or close the same drawer.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // The same three entries drive the drawer items and the title lookup just below.
    val menuItems = listOf(Menu.HomeScreen, Menu.VehicleScreen, Menu.OrderScreen)
    // Null when there is no back stack entry or the destination has no route; the drawer receives
    // it as an empty string instead.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    val currentTitle = rememberSaveable { mutableStateOf("") }

    // Every menu whose ruta equals the current route writes its title, so the last match wins;
    // with no match the title keeps its previous value, starting from "".
    menuItems.forEach { menu ->
        if (menu.ruta == currentRoute) {
            currentTitle.value = menu.title
        }
    }

    // One flag shared by the top bar and the content, so both see the same search-field
    // visibility.
    val showTextSearch = rememberSaveable { mutableStateOf(false) }

    // Remembered once, so the lambdas keep the resetKey state object and view model from the first
    // composition. Each tab maps to the same codes ServiceCard decodes: tapping "Alto" with
    // resetKey at 2 makes it 3 and sets priority "3".
    val tabs = remember {
        listOf(
            TabItem(title = "Bajo", action = { resetKey.value++; homeViewModel.setPriority("1") }),
            TabItem(title = "Normal", action = { resetKey.value++; homeViewModel.setPriority("2") }),
            TabItem(title = "Alto", action = { resetKey.value++; homeViewModel.setPriority("3") }),
            TabItem(title = "Urgente", action = { resetKey.value++; homeViewModel.setPriority("4") })
        )
    }


    // Collected so the search field and the tab row follow the view model.
    val query = homeViewModel.query.collectAsState()
    // Passed to the content builder together with the tab list, which the tab row reads.
    val tabPriority = homeViewModel.tabPriority.collectAsState()


    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet {
                // Builds the drawer content from the menu, route and shared state, then calls its
                // invoke with that object as receiver.
                with(HomeScreenDrawerContent(menuItems, currentRoute.orEmpty(), navController, scope, homeViewModel, vehicleViewModel, orderViewModel, drawerState)) { invoke() }
            }
        },
        drawerState = drawerState
    ) {
        // The scaffold's padding values are forwarded to the content builder so the list clears
        // the top bar.
        Scaffold(
            topBar = {
                HomeScreenTopBarContent(scope, drawerState, options, showTextSearch, currentTitle, homeViewModel, vehicleViewModel, orderViewModel)()
            },
            content = { paddingValues ->
                HomeScreenContent(tabs, showTextSearch, items, listState, tabPriority, homeViewModel, query, navController, vehicleViewModel, scope, resetKey)(paddingValues)
            }
        )
    }
    // While state.isLoading is true the loading component is emitted in addition to the drawer and
    // scaffold.
    if (homeViewModel.state.isLoading){
        MyLoadingComponent()
    }
    // The alert is emitted only while the message is non-empty. The effect is keyed on the message
    // text, so a new message within 3 seconds restarts the 3000 ms wait, then calls showAlert with
    // an empty message and false.
    if (homeViewModel.state.message.isNotEmpty()){
        MyAlertComponent(homeViewModel.state.message, homeViewModel.state.success)
        LaunchedEffect(homeViewModel.state.message) {
            delay(3000)
            homeViewModel.showAlert("", false)
        }
    }
}
/**
 * Draws one order as a clickable card; resetKey and scope come from HomeScreen so a tab change and
 * the click coroutine are tied to the screen.
 */
@Composable
fun ServiceCard(item: OrderDomain, resetKey: Int, navController: NavController, vehicleViewModel: VehicleViewModel, scope: CoroutineScope) {
    // Keyed on both the order number and resetKey: if either changes, the saved value is dropped
    // and the flag starts again as false, so when resetKey goes from 2 to 3 every card reopens
    // collapsed.
    val isExpanded = rememberSaveable(item.orderNumber, resetKey) { mutableStateOf(false) }
    // Codes outside "1" to "4" fall to gray.
    val priorityColor = when (item.priority) {
        "1" -> Color(0xFF20C997) // Bajo
        "2" -> Color(0xFF68B8FA)  // Normal
        "3" -> Color(0xFFF9A825) // Alto
        "4" -> Color(0xFFC62828) // Urgente
        else -> Color.Gray
    }

    // An unknown code gives an empty badge label.
    val priorityText = when (item.priority) {
        "1" -> "Bajo"
        "2" -> "Normal"
        "3" -> "Alto"
        "4" -> "Urgente"
        else -> ""
    }

    // An unknown code reuses the same icon as "4".
    val priorityIcon = when (item.priority) {
        "1" -> R.drawable.baseline_airline_seat_recline_extra_24
        "2" -> R.drawable.baseline_airline_seat_recline_normal_24
        "3" -> R.drawable.baseline_directions_walk_24
        "4" -> R.drawable.baseline_directions_run_24
        else -> R.drawable.baseline_directions_run_24
    }

    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth()
            .heightIn(min = 80.dp)
            .shadow(4.dp, RoundedCornerShape(6.dp))
            .clickable {
                // Launched in the caller's scope so the click handler can suspend; the expanded
                // flag is passed as its state, which the handler flips.
                scope.launch {
                    // Each click starts a new coroutine that builds a fresh ServiceCardNavigation
                    // and invokes it.
                    ServiceCardNavigation(vehicleViewModel, item, navController, isExpanded)()
                }
            },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        // The outer box stacks the priority strip behind the text row.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize sizes this box to the outer box after the row is measured, so the 6
            // dp strip spans the card's full height without changing that height.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(0.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(6.dp)
                        .background(priorityColor)
                )
            }
            // The 16 dp start padding keeps the text clear of the 6 dp strip.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives this column all width left in the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pushes the priority badge to the start and the period chip to
                    // the end.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(bottom = 6.dp)
                                .background(priorityColor, shape = RoundedCornerShape(20))
                                .padding(horizontal = 10.dp, vertical = 3.dp)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Icon(
                                    painter = painterResource(id = priorityIcon),
                                    contentDescription = "Text",
                                    tint = Color.White,
                                    modifier = Modifier
                                        .size(20.dp)
                                        .padding(end = 4.dp)
                                )
                                Text(
                                    text = priorityText,
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                        // Each missing date is shown as "N/A", so a null received date with
                        // delivery date D reads "Periodo N/A al D".
                        MyChipTextComponent(
                            backgroundColor = Color.Black,
                            color = Color.White,
                            text = "Periodo ${item.receivedDate ?: "N/A"} al ${item.deliveryDate ?: "N/A"}"
                        ) {}
                    }
                    Row {
                        SectionTitle(text = "Código: ")
                        SectionText(text = item.orderNumber)
                    }
                    Row {
                        SectionTitle(text = "Estado: ")
                        // The status code is looked up in OrderObject.selectStatus; a code with no
                        // entry shows "N/A".
                        SectionText(text = OrderObject.selectStatus[item.status] ?: "N/A")
                    }
                    Row {
                            SectionTitle(text = "Precio total: ")
                            // A null finalCost shows as "N/A"; any other value is shown as its
                            // toString form.
                            SectionText(text = item.finalCost?.toString() ?: "N/A")
                    }
                }
            }
        }
    }
}
/**
 * Label half of each card line: 14 sp with medium weight, so it stands out from the value beside
 * it.
 */
@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
/**
 * Value half of each card line: same 14 sp size with the default weight.
 */
@Composable
fun SectionText(text: String) {
    Text(
        text = text,
        fontSize = 14.sp,
    )
}
