/*
 * Builds the vehicle list screen: IndexScreen wires a navigation drawer, a top bar, sync-status
 * tabs and a paged vehicle list to VehicleViewModel, and VehicleCard draws one vehicle with its
 * sync badge and actions. Paging data comes from one of two ViewModel flows. The refreshTrigger
 * and pdfTrigger flows are collected for as long as the screen is composed. Loading, alert, create
 * and edit overlays are driven by ViewModel state read during composition, so a change in that
 * state recomposes the screen. Cards reach the order screen, the edit form, the report and
 * deletion through the ViewModels passed down from IndexScreen.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.data.Menu
import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.data.TextView
import com.solvefen.plandecuentas.data.vehicleData
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.ui.components.MyAlertComponent
import com.solvefen.plandecuentas.ui.components.MyDropdownMenuComponent
import com.solvefen.plandecuentas.ui.components.MyFloatingButtonComponent
import com.solvefen.plandecuentas.ui.components.MyLoadingComponent
import com.solvefen.plandecuentas.ui.components.MyViewItemComponent
import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

/**
 * Reads the ViewModels' state directly in composition and hands both State objects and ViewModels
 * down to TopBarContent, DrawerSheetContent and IndexScreenContent. Anything that reads the same
 * state, such as query, tabSync or showTextSearch, therefore sees one shared value.
 */
@Composable
fun IndexScreen(navController: NavController, vehicleViewModel: VehicleViewModel=hiltViewModel(), orderViewModel: OrderViewModel=hiltViewModel(), homeViewModel: HomeViewModel=hiltViewModel(), options: List<DropdownMenu>) {
    // A vehicleId of 0 pages the whole vehicles flow, and any other id pages the vehicle flow
    // instead. The choice is made on every composition, so a change in vehicleId swaps the source,
    // and the effect keyed on items below restarts.
    val items = if (vehicleViewModel.vehicleId.value == 0) vehicleViewModel.vehicles.collectAsLazyPagingItems() else vehicleViewModel.vehicle.collectAsLazyPagingItems();
    // LazyListState.Saver stores the scroll position in saved instance state, so the list keeps
    // its place after a configuration change.
    val lazyList = rememberSaveable(saver = LazyListState.Saver) { LazyListState() };
    val context = LocalContext.current;

    // Each emission of refreshTrigger reloads the paging source. This keys on items, so the
    // collector is restarted when items switches between the two flows and refreshes the shown one.
    LaunchedEffect(items) { vehicleViewModel.refreshTrigger.collect{items.refresh()} };
    // Keyed on Unit, so this collector starts once and runs until the screen leaves composition.
    // The context passed to OpenPdfCollector is the one from the first composition.
    LaunchedEffect(Unit) { vehicleViewModel.pdfTrigger.collect(OpenPdfCollector(context)) };

    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed);
    val scope = rememberCoroutineScope();
    val listMenu = listOf(Menu.HomeScreen, Menu.VehicleScreen, Menu.OrderScreen);
    val backStackEntry = navController.currentBackStackEntryAsState().value;
    val currentRoute = backStackEntry?.destination?.route;
    // The title is saved, so it keeps its last value when no menu route matches.
    val title = rememberSaveable { mutableStateOf("") };
    // The title is set by matching the current route against the three drawer menus. For example,
    // a route equal to Menu.VehicleScreen.ruta sets the title to that menu's title. An unmatched
    // or null route leaves the title unchanged, which is an empty string on first entry.
    listMenu.forEach { menu -> if (menu.ruta == currentRoute) { title.value = menu.title; } }
    // Shared by the top bar, which toggles it, and IndexScreenContent, which reads it. It is
    // saveable, so an open search field survives recreation.
    val showTextSearch = rememberSaveable { mutableStateOf(false) };

    // Each tab changes the ViewModel's sync filter. The tab order is synced, pending, error, and
    // IndexScreenContent selects the tab at tabSync's position. Keep the order in step with any
    // index-based selection.
    val listTab = remember { listOf<TabItem>(
        TabItem("REGISTRADOS", action = {vehicleViewModel.setSyncStatus(SyncStatus.SYNCED)}),
        TabItem("POR SINCRONIZAR", action = {vehicleViewModel.setSyncStatus(SyncStatus.PENDING)}),
        TabItem("CON ERROR", action = {vehicleViewModel.setSyncStatus(SyncStatus.ERROR)})
    ) };
    // query and tabSync are passed on as State objects rather than plain values, so
    // IndexScreenContent reads their latest values on each recomposition.
    val query = vehicleViewModel.query.collectAsState();
    val tabSync = vehicleViewModel.tabSync.collectAsState();

    // A null current route is passed to the drawer as an empty string, so DrawerSheetContent
    // always receives a non-null route.
    ModalNavigationDrawer(drawerState = drawerState, drawerContent = {
        ModalDrawerSheet{ with(DrawerSheetContent(listMenu, currentRoute.orEmpty(), navController, scope, homeViewModel, vehicleViewModel, orderViewModel, drawerState)) { Content() } }
    }, content = {
        Scaffold(
            topBar = { TopBarContent(scope, drawerState, options, showTextSearch, title, vehicleViewModel).Content() },
        ) { innerPadding -> IndexScreenContent(listTab, showTextSearch, items, lazyList, tabSync, vehicleViewModel, query, orderViewModel, navController, scope)(innerPadding) }
    })
    // Emitted after the drawer, so the button draws above the Scaffold. Tapping it only calls
    // openCreateForm, and the form appears once isOpenCreate turns true.
    MyFloatingButtonComponent{vehicleViewModel.openCreateForm()}

    // The loading overlay is drawn over everything above it for as long as state.isLoading is
    // true.
    if (vehicleViewModel.state.isLoading) { MyLoadingComponent() }
    // An empty message means no alert. showAlert("", false) below returns the screen to that
    // state.
    if (vehicleViewModel.state.message.isNotEmpty()){
        MyAlertComponent(vehicleViewModel.state.message, vehicleViewModel.state.success)
        // Keyed on the message, so a new message within the 3000 ms cancels the running timer and
        // starts a full 3000 ms one. When the delay ends, the message is cleared and the alert
        // disappears.
        LaunchedEffect(vehicleViewModel.state.message) {
            delay(3000)
            vehicleViewModel.showAlert("", false)
        }
    }

    // The form's close callback passes the new open flag to setIsOpenCreate. The boolean argument
    // is true here and false in the edit form below.
    if (vehicleViewModel.isOpenCreate){ FormScreen("AGREGAR VEHICULO", true, vehicleViewModel) {vehicleViewModel.setIsOpenCreate(it)} }
}

/**
 * Draws one vehicle as a card: a colored status strip and badge, summary text, and view, edit and
 * more-options buttons. It also owns the detail dialog and, for the vehicle being edited, the edit
 * form. All actions go through the ViewModels that IndexScreen passes in.
 */
@Composable
fun VehicleCard(item: VehicleDomain, vehicleViewModel: VehicleViewModel, orderViewModel: OrderViewModel, navController: NavController, scope: CoroutineScope) {
    // Plain remember, so the detail dialog closes on recreation. The dropdown flag below uses
    // rememberSaveable and so survives recreation.
    var showVehicle by remember { mutableStateOf(false) }
    // The label and text pairs are rebuilt from vehicleData on every recomposition. The order of
    // listPanel is the row order of the detail dialog.
    val vehicle = vehicleData(item);
    val listPanel = listOf(
        TextView(vehicle.brand.label, vehicle.brand.text),
        TextView(vehicle.model.label, vehicle.model.text),
        TextView(vehicle.color.label, vehicle.color.text),
        TextView(vehicle.licensePlate.label, vehicle.licensePlate.text),
        TextView(vehicle.vehicleClass.label, vehicle.vehicleClass.text),
        TextView(vehicle.engineType.label, vehicle.engineType.text),
        TextView(vehicle.tractionType.label, vehicle.tractionType.text),
        TextView(vehicle.cylinderCapacity.label, vehicle.cylinderCapacity.text),
        TextView(vehicle.mileage.label, vehicle.mileage.text),
        TextView(vehicle.chassisNumber.label, vehicle.chassisNumber.text),
        TextView(vehicle.countryOfOrigin.label, vehicle.countryOfOrigin.text),
        TextView(vehicle.engineOil.label, vehicle.engineOil.text),
        TextView(vehicle.gearOil.label, vehicle.gearOil.text),
        TextView(vehicle.differentialOil.label, vehicle.differentialOil.text),
        TextView(vehicle.transferCaseOil.label, vehicle.transferCaseOil.text),
        TextView(vehicle.brakeFluidType.label, vehicle.brakeFluidType.text),
        TextView(vehicle.clutchFluidType.label, vehicle.clutchFluidType.text),
        TextView(vehicle.steeringFluidType.label, vehicle.steeringFluidType.text),
        TextView(vehicle.antifreezeFluidType.label, vehicle.antifreezeFluidType.text),
        TextView(vehicle.ownerName.label, vehicle.ownerName.text),
        TextView(vehicle.userName.label, vehicle.userName.text),
        TextView(vehicle.createdAt.label, vehicle.createdAt.text),
        TextView(vehicle.updatedAt.label, vehicle.updatedAt.text),
    );
    // The three whens are exhaustive over SyncStatus with no else branch. A new status must be
    // added to all three, and each status's color, text and icon should stay in step.
    val color = when(item.syncStatus){ SyncStatus.SYNCED -> { Color(0xFF20C997) } SyncStatus.PENDING -> { Color(0xFFF9A825) } SyncStatus.ERROR -> { Color(0xFFC62828) } }
    val text = when(item.syncStatus){ SyncStatus.SYNCED -> { "Guardado" } SyncStatus.PENDING -> { "Pendiente" } SyncStatus.ERROR -> { "Fallido" } }
    val icon = when(item.syncStatus){ SyncStatus.SYNCED -> { R.drawable.baseline_check_circle_24 } SyncStatus.PENDING -> { R.drawable.baseline_hourglass_bottom_24 } SyncStatus.ERROR -> { R.drawable.baseline_warning_24 } }
        
    var menuDrop by rememberSaveable { mutableStateOf(false) };
    // The report is requested by the server id, while deletion gets both the local and server ids.
    val menuDropdown = listOf(DropdownMenu.DownloadOption { vehicleViewModel.openReport(item.id) }, DropdownMenu.DeleteOption{ vehicleViewModel.deleteVehicle(item.idLocal, item.id) });

    // VehicleCardNavigation sets the order view model to this vehicle before it navigates, inside
    // the same coroutine, so the order screen opens with this vehicle already set.
    Card(modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth().heightIn(80.dp).shadow(4.dp, RoundedCornerShape(6.dp)).clickable { scope.launch { VehicleCardNavigation(orderViewModel, item, navController)() } }, shape = RoundedCornerShape(6.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)){
        Box(modifier = Modifier.fillMaxSize()) {
            // Colored status strip along the left edge of the card
            Box(modifier = Modifier.matchParentSize().padding(start = 0.dp)) {
                Box(modifier = Modifier.fillMaxHeight().width(6.dp).background(color))
            }
            // The 16 dp start padding keeps the text clear of the 6 dp status strip.
            Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)){
                // weight(1f) gives the text column all the width the action column leaves, so long
                // text wraps instead of pushing the buttons off the card.
                Column (modifier = Modifier.weight(1f)){
                    Box(modifier = Modifier.padding(bottom = 6.dp).background(color, RoundedCornerShape(20)).padding(horizontal = 10.dp, vertical = 3.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically){
                            Icon(painter = painterResource(id = icon), contentDescription = "Text", modifier = Modifier.size(20.dp).padding(end = 4.dp), tint = Color.White)
                            Text(text = text, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = Color.White)
                        }
                    }
                    Text(text = item.brand, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(text = "Placa: ${item.licensePlate}", fontSize = 13.sp, color = Color.Gray)
                    Text(text = item.ownerName, fontSize = 13.sp, color = Color.Gray)
                    // The sync error line appears only when the error is non-null and not blank.
                    if (!item.syncError.isNullOrBlank()) { Text(text = item.syncError.toString(), fontSize = 13.sp, color = Color.Red) }
                }
                Column(modifier = Modifier.padding(start = 8.dp).fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End){
                    Row(verticalAlignment= Alignment.CenterVertically) {
                        IconButton(onClick = { showVehicle = true}, content = IndexScreenIcons.viewVehicleIcon)
                        // VehicleEditAction is given the item, so the edit flow starts with this
                        // card's vehicle. The edit form below then renders only for the card whose
                        // idLocal matches stateIdLocal.
                        IconButton(onClick = VehicleEditAction(vehicleViewModel, item), content = IndexScreenIcons.editVehicleIcon)
                        IconButton(onClick = { menuDrop = true }, content = IndexScreenIcons.moreOptionsIcon)
                        // Placed in the same Row as the more-options button, so the dropdown
                        // anchors next to it. Dismissing it sets menuDrop back through the
                        // callback.
                        MyDropdownMenuComponent(menuDropdown, menuDrop) {menuDrop = it}
                    }
                }
            }
        }
    }

    // The detail dialog gets this card's listPanel and an empty second list. Closing it sets
    // showVehicle from the callback.
    if (showVehicle) { MyViewItemComponent("DETALLE DEL VEHICULO", listPanel, emptyList()) {showVehicle=it} }
    // isOpenEdit is a single ViewModel flag, so every card on screen evaluates it. When it is
    // true, only the card whose vehicle the form holds renders the edit form.
    if (vehicleViewModel.isOpenEdit && vehicleViewModel.state.stateIdLocal == item.idLocal){ FormScreen("ACTUALIZAR VEHICULO", false, vehicleViewModel) {vehicleViewModel.setIsOpenEdit(it)} }
}
